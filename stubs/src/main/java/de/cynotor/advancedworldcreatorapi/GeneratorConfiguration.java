// Stand-in for the world-creator library's generator settings.
package de.cynotor.advancedworldcreatorapi;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class GeneratorConfiguration {

	public final NamespacedKey key;
	public boolean aquifersEnabled;
	public boolean oreVeinsEnabled;
	public Material defaultFluid = Material.AIR;
	public Material defaultBlock = Material.STONE;
	public NoiseGeneration noiseGeneration;

	public GeneratorConfiguration(NamespacedKey key) {
		this.key = key;
	}

	public void setAquifersEnabled(boolean aquifersEnabled) {
		this.aquifersEnabled = aquifersEnabled;
	}

	public void setOreVeinsEnabled(boolean oreVeinsEnabled) {
		this.oreVeinsEnabled = oreVeinsEnabled;
	}

	public void setDefaultFluid(Material defaultFluid) {
		this.defaultFluid = defaultFluid;
	}

	public void setDefaultBlock(Material defaultBlock) {
		this.defaultBlock = defaultBlock;
	}

	public void setNoiseGeneration(NoiseGeneration noiseGeneration) {
		this.noiseGeneration = noiseGeneration;
	}

	public static class NoiseGeneration {

		public int minY;
		public int height;

		public void setMinY(int minY) {
			this.minY = minY;
		}

		public void setHeight(int height) {
			this.height = height;
		}
	}
}
