/*
 * Checks how the plug-in treats respawn anchors by firing events straight at the plugin manager. A
 * portal used above an anchor in the main world leads to the deep dark. Anchors there cannot be
 * placed, broken or changed by entities. Right-clicking one with glowstone dust sends the player
 * home. Each test reads the outcome either from the returned event or from the player's world and
 * inventory afterwards.
 */
package de.cynotor.deepdark;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class AnchorTest extends ServerTest {

	/**
	 * Fires the event and hands back the same object, so a test can read its result, such as
	 * isCancelled or getTo, in one expression.
	 */
	static <E extends Event> E call(E event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	static World main() {
		return Bukkit.getWorld("world");
	}

	@Test
	void aPortalAboveAnAnchorLeadsToTheDeepDark() throws Exception {
		// The anchor lies directly under the block the player joins at, y 65; the false argument
		// skips physics updates.
		main().getBlockAt(0, 64, 0).setType(RESPAWN_ANCHOR, false);
		Player p = server.join("Alex", new Location(main(), 0.5, 65, 0.5));
		Location to = call(new PlayerPortalEvent(p, p.getLocation(), null)).getTo();
		assertSame(dark(), to.getWorld());
		// The deep dark's spawn is at block height 101, so the portal lands on the spawn room.
		assertEquals(101, to.getBlockY());
		// Five blocks to the side there is no anchor below, so the event gets no destination.
		assertNull(call(new PlayerPortalEvent(p, new Location(main(), 5.5, 65, 0.5), null)).getTo());

		// The setting is read only once the reload command runs, so both steps are needed.
		edit("settings.yml", "World.AllowTeleportToDeepDark", false);
		console("deepdark reload settings");
		assertNull(call(new PlayerPortalEvent(p, p.getLocation(), null)).getTo());
	}

	@Test
	void anchorsAreProtectedInTheDeepDarkOnly() {
		// One of the four anchors built into the spawn room of chunk zero.
		Block darkAnchor = dark().getBlockAt(8, 100, 8);
		Block mainAnchor = main().getBlockAt(0, 64, 0);
		mainAnchor.setType(RESPAWN_ANCHOR, false);
		ItemStack anchor = new ItemStack(RESPAWN_ANCHOR);
		assertTrue(call(new BlockPlaceEvent(dark().getBlockAt(5, 100, 5), anchor)).isCancelled());
		assertFalse(call(new BlockPlaceEvent(main().getBlockAt(5, 64, 5), anchor)).isCancelled());
		assertFalse(call(new BlockPlaceEvent(dark().getBlockAt(5, 100, 5), new ItemStack(COBBLESTONE))).isCancelled());
		assertTrue(call(new BlockBreakEvent(darkAnchor)).isCancelled());
		assertFalse(call(new BlockBreakEvent(mainAnchor)).isCancelled());
		// A cobblestone block of the spawn room floor: ordinary blocks there may still be broken.
		assertFalse(call(new BlockBreakEvent(dark().getBlockAt(3, 99, 3))).isCancelled());
		assertTrue(call(new EntityChangeBlockEvent(darkAnchor)).isCancelled());
		assertFalse(call(new EntityChangeBlockEvent(mainAnchor)).isCancelled());
	}

	/**
	 * Always right-clicks the deep dark anchor at 8, 100, 8 with the given hand.
	 */
	PlayerInteractEvent click(Player p, EquipmentSlot hand) {
		return call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, dark().getBlockAt(8, 100, 8), hand));
	}

	@Test
	void glowstoneDustOnADeepDarkAnchorLeadsHome() throws Exception {
		Player p = joinDark();
		ItemStack dust = new ItemStack(GLOWSTONE_DUST);
		// Two pieces, so one use leaves a visible count of 1.
		dust.setAmount(2);
		p.getInventory().setItemInMainHand(dust);
		click(p, EquipmentSlot.HAND);
		assertSame(main(), p.getWorld());
		assertEquals(1, p.getInventory().getItemInMainHand().getAmount());

		p.teleport(dark().getSpawnLocation());
		// The one remaining dust moves to the off hand and a glowstone block fills the main hand,
		// so only the off-hand click can use the dust; using the last piece leaves that hand empty
		// (AIR).
		p.getInventory().setItemInOffHand(p.getInventory().getItemInMainHand());
		p.getInventory().setItemInMainHand(new ItemStack(GLOWSTONE));
		click(p, EquipmentSlot.OFF_HAND);
		assertSame(main(), p.getWorld());
		assertEquals(AIR, p.getInventory().getItemInOffHand().getType());

		p.teleport(dark().getSpawnLocation());
		// A glowstone block is not dust: the click is cancelled, the player stays and nothing is
		// taken.
		assertTrue(click(p, EquipmentSlot.HAND).isCancelled());
		assertSame(dark(), p.getWorld());
		assertEquals(GLOWSTONE, p.getInventory().getItemInMainHand().getType());
	}

	@Test
	void aMissingMainWorldIsAConfigProblem() throws Exception {
		// A main world name that no loaded world has: the player stays and gets one message naming
		// the missing value.
		edit("settings.yml", "World.TargetMainWorld", "nowhere");
		console("deepdark reload settings");
		Player p = joinDark();
		p.getInventory().setItemInMainHand(new ItemStack(GLOWSTONE_DUST));
		click(p, EquipmentSlot.HAND);
		assertSame(dark(), p.getWorld());
		assertEquals("\u00A7cCONFIG-PROBLEM: Set \"TargetMainWorld:\" to a existing World! (\"nowhere\" was not found.)", p.getMessages().get(0));
	}
}
