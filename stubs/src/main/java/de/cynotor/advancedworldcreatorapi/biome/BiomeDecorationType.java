// Stand-in for the world-creator library's decoration steps.
package de.cynotor.advancedworldcreatorapi.biome;

public enum BiomeDecorationType {
	UNDERGROUND_STRUCTURES, UNDERGROUND_ORES, UNDERGROUND_DECORATION, VEGETAL_DECORATION
}
