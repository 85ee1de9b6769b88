/*
 * Checks that mobs spawned in the deep dark take their equipment, name, visibility, stats and
 * experience from their file under mobs/. A zombie spawned in the main world keeps its normal
 * values. Edits are read through the reload mobs command.
 */
package de.cynotor.deepdark;

import static org.bukkit.attribute.Attribute.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.junit.jupiter.api.Test;

class MobTest extends ServerTest {

	static LivingEntity zombie(World w) {
		return (LivingEntity) w.spawnEntity(w.getSpawnLocation(), EntityType.ZOMBIE);
	}

	@Test
	void deepDarkMobsGetTheirFileSettings() throws Exception {
		edit("mobs/zombie.yml", "Items.Hand", "iron_pickaxe");
		edit("mobs/zombie.yml", "Items.DropChanceHand", 0.5);
		edit("mobs/zombie.yml", "Custom-Name", "&cBrute");
		edit("mobs/zombie.yml", "Invisible", true);
		edit("mobs/zombie.yml", "Stats.Armor", 4);
		edit("mobs/zombie.yml", "Stats.HealthBoostPerc", 0.5);
		console("deepdark reload mobs");
		LivingEntity z = zombie(dark());
		// HealthBoostPerc 0.5 gives a maximum of 10, half the 20 the main-world zombie keeps, and
		// current health matches it.
		assertEquals(10, z.getAttribute(GENERIC_MAX_HEALTH).getValue(), 1e-9);
		assertEquals(10, z.getHealth(), 1e-9);
		assertEquals(4, z.getAttribute(GENERIC_ARMOR).getValue());
		assertEquals(1.4, z.getAttribute(GENERIC_MOVEMENT_SPEED).getValue(), 1e-9);
		assertEquals(6, z.getAttribute(GENERIC_ATTACK_DAMAGE).getValue(), 1e-9);
		assertEquals(Material.IRON_PICKAXE, z.getEquipment().getItemInMainHand().getType());
		// The hand drop chance comes from the file; the empty head slot keeps 0.085, the same as
		// the zombie outside.
		assertEquals(0.5f, z.getEquipment().getDropChance(EquipmentSlot.HAND));
		assertEquals(Material.AIR, z.getEquipment().getItem(EquipmentSlot.HEAD).getType());
		assertEquals(0.085f, z.getEquipment().getDropChance(EquipmentSlot.HEAD));
		assertEquals("\u00A7cBrute", z.getCustomName());
		// The name is set from the file but not shown above the mob.
		assertFalse(z.isCustomNameVisible());
		assertTrue(z.isInvisible());

		LivingEntity outside = zombie(Bukkit.getWorld("world"));
		assertEquals(20, outside.getHealth());
		assertEquals(0, outside.getAttribute(GENERIC_ARMOR).getValue());
		assertEquals(0.085f, outside.getEquipment().getDropChance(EquipmentSlot.HEAD));
		assertNull(outside.getCustomName());
	}

	@Test
	void deepDarkDeathsDropTheFilesExperience() throws Exception {
		for(int i = 0; i < 20; i++) {
			EntityDeathEvent e = new EntityDeathEvent(zombie(dark()), 0);
			Bukkit.getPluginManager().callEvent(e);
			// Twenty deaths with the default file each drop between 10 and 20 experience, whatever
			// the event started with.
			assertTrue(e.getDroppedExp() >= 10 && e.getDroppedExp() <= 20, "" + e.getDroppedExp());
		}
		EntityDeathEvent outside = new EntityDeathEvent(zombie(Bukkit.getWorld("world")), 3);
		Bukkit.getPluginManager().callEvent(outside);
		// Outside the deep dark the event's own value of 3 is left unchanged.
		assertEquals(3, outside.getDroppedExp());

		// Equal min and max fix the drop at exactly 40.
		edit("mobs/zombie.yml", "ExpToDrop.min", 40);
		edit("mobs/zombie.yml", "ExpToDrop.max", 40);
		console("deepdark reload mobs");
		EntityDeathEvent e = new EntityDeathEvent(zombie(dark()), 0);
		Bukkit.getPluginManager().callEvent(e);
		assertEquals(40, e.getDroppedExp());
	}
}
