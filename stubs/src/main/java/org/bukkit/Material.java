// Stand-in for the Bukkit API's materials: the blocks and items the plug-in names.
package org.bukkit;

import java.util.Locale;

import org.bukkit.block.data.BlockData;

public enum Material {
	AIR, CAVE_AIR, STRUCTURE_VOID, STONE, DEEPSLATE, BEDROCK, COBBLESTONE, GLOWSTONE, RESPAWN_ANCHOR,
	GRAVEL, DIORITE, GRANITE, ANDESITE, DIRT,
	DEEPSLATE_DIAMOND_ORE, DEEPSLATE_REDSTONE_ORE, DEEPSLATE_IRON_ORE, DEEPSLATE_LAPIS_ORE,
	DEEPSLATE_GOLD_ORE, DEEPSLATE_EMERALD_ORE, DEEPSLATE_COAL_ORE, DEEPSLATE_COPPER_ORE,
	GLOWSTONE_DUST, GOLDEN_HELMET, DIAMOND_CHESTPLATE, LEATHER_BOOTS, IRON_PICKAXE;

	public NamespacedKey getKey() {
		return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT));
	}

	public BlockData createBlockData() {
		return Bukkit.createBlockData(this);
	}

	/** Accepts "minecraft:stone", "stone" or "STONE"; null when no material has that name. */
	public static Material matchMaterial(String name) {
		String plain = name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replace(' ', '_');
		for(Material m : values()) {
			if(m.name().equals(plain)) return m;
		}
		return null;
	}
}
