// Stand-in for the world-creator library's carving steps.
package de.cynotor.advancedworldcreatorapi.biome;

public enum BiomeFeatureType {
	AIR
}
