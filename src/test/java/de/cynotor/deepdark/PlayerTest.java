/*
 * Checks the darkness meter. Each player in the deep dark gets a boss bar that fills over time,
 * turns red and hurts past a threshold, and drains near light. It is dropped and started again
 * after death, respawn, leaving the world or quitting. It also checks the mining hunter, a husk
 * that appears where the player last was. Time passes through ticks, and the player's newest bar
 * is read each time.
 */
package de.cynotor.deepdark;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BossBar;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Husk;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PlayerTest extends ServerTest {

	@Test
	void darknessFillsTheMeterAndHurtsAboveTheThreshold() {
		Player p = joinDark();
		ticks(45);
		BossBar bar = bar(p);
		// After 45 ticks the bar stands at 0.2 and is still green.
		assertEquals(0.2, bar.getProgress(), 1e-9);
		assertEquals(BarColor.GREEN, bar.getColor());
		assertEquals("\u00A72The Darkness may damage you!", bar.getTitle());
		assertTrue(bar.isVisible());
		ticks(55);
		// At 100 ticks no damage yet; five ticks later the bar reaches 0.5 and the first hit costs
		// 1.5 health and one food point.
		assertEquals(20, p.getHealth());
		ticks(5);
		assertEquals(0.5, bar.getProgress(), 1e-9);
		assertEquals(18.5, p.getHealth(), 1e-9);
		assertEquals(19, p.getFoodLevel());
		assertEquals(BarColor.RED, bar.getColor());
		assertTrue(bar.hasFlag(BarFlag.CREATE_FOG));
		assertEquals("\u00A74The Darkness damages you!", bar.getTitle());

		// Glowstone four blocks above the spawn lowers the meter: 0.45 five ticks later, green
		// again and without fog.
		dark().getBlockAt(8, 104, 8).setType(Material.GLOWSTONE, false);
		ticks(5);
		assertEquals(0.45, bar.getProgress(), 1e-9);
		assertEquals(BarColor.GREEN, bar.getColor());
		assertFalse(bar.hasFlag(BarFlag.CREATE_FOG));

		// Creative mode empties and hides the bar.
		p.setGameMode(GameMode.CREATIVE);
		ticks(5);
		assertEquals(0, bar.getProgress());
		assertFalse(bar.isVisible());
	}

	@Test
	void foodStopsAtTheMinimum() throws Exception {
		// With the limit at 1 second the damage goes on until death, but food stops falling at 3.
		edit("settings.yml", "DarknessDamage.MaxSeconds", 1);
		console("deepdark reload settings");
		Player p = joinDark();
		ticks(200);
		assertEquals(3, p.getFoodLevel());
		assertEquals(0, p.getHealth());
	}

	@Test
	void barsStartAgainAfterDeathRespawnLeavingAndQuitting() {
		Player p = joinDark();
		ticks(15);
		BossBar first = bar(p);
		assertEquals(0.05, first.getProgress(), 1e-9);
		// Death takes the player off the old bar; five ticks later a new one starts from 0.025.
		Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(p, 0));
		assertTrue(first.getPlayers().isEmpty());
		ticks(5);
		assertEquals(0.025, bar(p).getProgress(), 1e-9);
		BossBar second = bar(p);
		// Respawning likewise drops the current bar.
		Bukkit.getPluginManager().callEvent(new PlayerRespawnEvent(p));
		assertTrue(second.getPlayers().isEmpty());

		ticks(5);
		BossBar third = bar(p);
		// Leaving the world drops the bar; back in the deep dark a new one stands at 0.05 after
		// ten ticks.
		p.teleport(Bukkit.getWorld("world").getSpawnLocation());
		ticks(5);
		assertTrue(third.getPlayers().isEmpty());
		p.teleport(dark().getSpawnLocation());
		ticks(10);
		assertEquals(0.05, bar(p).getProgress(), 1e-9);

		// Quitting, then putting the player back on the online list, restarts the meter.
		server.quit(p);
		server.players.add(p);
		ticks(5);
		assertEquals(0.025, bar(p).getProgress(), 1e-9);
	}

	/**
	 * Sets actionChance to 1.0 and minY to 200, above the spawn height of 101, then reloads so the
	 * hunter can be triggered at the spawn.
	 */
	void hunterEverywhere() throws Exception {
		edit("mining_hunter.yml", "actionChance", 1.0);
		edit("mining_hunter.yml", "minY", 200);
		console("deepdark reload mininghunter");
	}

	List<Husk> husks() {
		return dark().getEntities().stream().filter(e -> e instanceof Husk).map(e -> (Husk) e).toList();
	}

	Location at(int x, int z) {
		return new Location(dark(), x, 101, z);
	}

	@Test
	void theMiningHunterAppearsWhereThePlayerWasThenCoolsDown() throws Exception {
		hunterEverywhere();
		Player p = joinDark();
		ticks(10);
		// A 10-block move from x 8 to 18 makes a husk appear at the old spot x 8, aimed at the
		// player.
		p.teleport(at(18, 8));
		ticks(5);
		Husk h = husks().get(0);
		assertEquals(8, h.getLocation().getBlockX());
		assertTrue(h.isInvisible());
		assertSame(p, h.getTarget());
		assertTrue(h.isAdult());
		assertEquals("\u00A76\u00A7lMining-Hunter", h.getCustomName());
		assertTrue(h.isCustomNameVisible());
		assertEquals(Material.GOLDEN_HELMET, h.getEquipment().getItem(EquipmentSlot.HEAD).getType());
		assertEquals(Material.DIAMOND_CHESTPLATE, h.getEquipment().getItem(EquipmentSlot.CHEST).getType());
		ItemStack boots = h.getEquipment().getItem(EquipmentSlot.FEET);
		assertTrue(boots.getItemMeta().isUnbreakable());
		assertEquals(10, boots.getItemMeta().getEnchantLevel(Enchantment.PROTECTION_FALL));
		assertEquals(8, h.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(Enchantment.DAMAGE_ALL));
		assertEquals(20, h.getAttribute(Attribute.GENERIC_ARMOR).getValue());
		assertEquals(22, h.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getValue());
		assertEquals(0.74, h.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue(), 1e-9);

		// Six more 10-block moves back and forth within the cooldown add no second husk.
		for(int i = 0; i < 6; i++) {
			p.teleport(at(8 + 10 * (i % 2), 8));
			ticks(5);
		}
		assertEquals(1, husks().size());
	}

	@Test
	void theMiningHunterNeedsTheDistanceWindow() throws Exception {
		hunterEverywhere();
		Player p = joinDark();
		ticks(10);
		// A 20-block move and then a 3-block move make no husk; the following 9-block move does,
		// at one of the two earlier spots.
		p.teleport(at(8, 28));
		ticks(5);
		p.teleport(at(8, 31));
		ticks(5);
		assertTrue(husks().isEmpty());
		p.teleport(at(8, 40));
		ticks(5);
		assertTrue(List.of(28, 31).contains(husks().get(0).getLocation().getBlockZ()));
	}
}
