// Stand-in for the world-creator library's carvers.
package de.cynotor.advancedworldcreatorapi.biome;

public enum BiomeCarvers {
	CANYON, CAVE
}
