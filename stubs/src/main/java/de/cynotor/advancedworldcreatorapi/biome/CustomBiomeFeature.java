// Stand-in for the world-creator library's custom feature: a biome asks it for its placed feature.
package de.cynotor.advancedworldcreatorapi.biome;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public abstract class CustomBiomeFeature {

	public abstract PlacedFeature getFeature();
}
