// Stand-in for the world-creator library's world creator: keeps what a new world is built from.
package de.cynotor.advancedworldcreatorapi;

import de.cynotor.advancedworldcreatorapi.biomeprovider.BiomeProviderSingle;

import org.bukkit.generator.ChunkGenerator;

public class AdvancedWorldCreator {

	public final String name;
	public long seed;
	public EnvironmentBuilder environment;
	public GeneratorConfiguration generatorConfiguration;
	public BiomeProviderSingle biomeProvider;
	public ChunkGenerator generator;

	public AdvancedWorldCreator(String name) {
		this.name = name;
	}

	public AdvancedWorldCreator seed(long seed) {
		this.seed = seed;
		return this;
	}

	public void setEnvironmentBuilder(EnvironmentBuilder environment) {
		this.environment = environment;
	}

	public void setGeneratorConfiguration(GeneratorConfiguration generatorConfiguration) {
		this.generatorConfiguration = generatorConfiguration;
	}

	public void setAdvancedBiomeProvider(BiomeProviderSingle biomeProvider) {
		this.biomeProvider = biomeProvider;
	}

	public AdvancedWorldCreator generator(ChunkGenerator generator) {
		this.generator = generator;
		return this;
	}
}
