// Stand-in for the Bukkit API's entity equipment: an item and a drop chance per slot.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;

public class EntityEquipment {

	private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
	private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

	public ItemStack getItem(EquipmentSlot slot) {
		return items.getOrDefault(slot, new ItemStack(Material.AIR));
	}

	/**
	 * A null item is stored as it is and read back as null, whereas the server treats a null item
	 * as air.
	 */
	public void setItem(EquipmentSlot slot, ItemStack item) {
		items.put(slot, item);
	}

	/** The game's default for mob equipment is 0.085. */
	public float getDropChance(EquipmentSlot slot) {
		return dropChances.getOrDefault(slot, 0.085f);
	}

	public ItemStack getItemInMainHand() {
		return getItem(EquipmentSlot.HAND);
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(EquipmentSlot.HAND, item);
	}

	/**
	 * These drop-chance setters accept any entity's equipment, a player's too, whereas the server
	 * rejects them for an entity that is not a mob.
	 */
	public void setItemInMainHandDropChance(float chance) {
		dropChances.put(EquipmentSlot.HAND, chance);
	}

	public ItemStack getItemInOffHand() {
		return getItem(EquipmentSlot.OFF_HAND);
	}

	public void setItemInOffHand(ItemStack item) {
		setItem(EquipmentSlot.OFF_HAND, item);
	}

	public void setItemInOffHandDropChance(float chance) {
		dropChances.put(EquipmentSlot.OFF_HAND, chance);
	}

	public void setHelmet(ItemStack item) {
		setItem(EquipmentSlot.HEAD, item);
	}

	public void setHelmetDropChance(float chance) {
		dropChances.put(EquipmentSlot.HEAD, chance);
	}

	public void setChestplate(ItemStack item) {
		setItem(EquipmentSlot.CHEST, item);
	}

	public void setChestplateDropChance(float chance) {
		dropChances.put(EquipmentSlot.CHEST, chance);
	}

	public void setLeggings(ItemStack item) {
		setItem(EquipmentSlot.LEGS, item);
	}

	public void setLeggingsDropChance(float chance) {
		dropChances.put(EquipmentSlot.LEGS, chance);
	}

	public void setBoots(ItemStack item) {
		setItem(EquipmentSlot.FEET, item);
	}

	public void setBootsDropChance(float chance) {
		dropChances.put(EquipmentSlot.FEET, chance);
	}
}
