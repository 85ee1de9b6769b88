// Stand-in for the world-creator library's biome provider that gives one biome everywhere.
package de.cynotor.advancedworldcreatorapi.biomeprovider;

import de.cynotor.advancedworldcreatorapi.biome.BiomeCreator.CustomBiome;

public class BiomeProviderSingle {

	public final CustomBiome biome;

	private BiomeProviderSingle(CustomBiome biome) {
		this.biome = biome;
	}

	public static class Builder {

		private final CustomBiome biome;

		public Builder(CustomBiome biome) {
			this.biome = biome;
		}

		public BiomeProviderSingle create() {
			return new BiomeProviderSingle(biome);
		}
	}
}
