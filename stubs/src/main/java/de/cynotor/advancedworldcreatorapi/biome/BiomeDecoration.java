// Stand-in for the world-creator library's vanilla decorations.
package de.cynotor.advancedworldcreatorapi.biome;

public enum BiomeDecoration {
	VINES, LAKE_LAVA_UNDERGROUND, DISK_CLAY, DISK_GRAVEL, DISK_SAND, AMETHYST_GEODE, SPORE_BLOSSOM, MONSTER_ROOM,
	MONSTER_ROOM_DEEP, CAVE_VINES, LARGE_DRIPSTONE, POINTED_DRIPSTONE, DRIPSTONE_CLUSTER, GLOW_LICHEN,
	LUSH_CAVES_CEILING_VEGETATION
}
