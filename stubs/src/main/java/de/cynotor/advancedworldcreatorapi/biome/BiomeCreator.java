// Stand-in for the world-creator library's biome builder: settings, features, decorations, carvers and spawns.
package de.cynotor.advancedworldcreatorapi.biome;

import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.bukkit.entity.EntityType;

public class BiomeCreator {

	public final String namespace;
	public final String key;
	public Color grassColor;
	public Color fogColor;
	public Color skyColor;
	public Color waterColor;
	public Color waterFogColor;
	public float mobSpawnProbability;
	public BiomeParticle ambientParticle;
	public BiomeCaveSound caveSound;
	public final Map<BiomeDecorationType, List<CustomBiomeFeature>> features = new EnumMap<>(BiomeDecorationType.class);
	public final Map<BiomeDecorationType, List<BiomeDecoration>> decorations = new EnumMap<>(BiomeDecorationType.class);
	/**
	 * Carvers are keyed by carving step; like decorations, colours and spawns, the built biome
	 * only keeps them through its settings reference.
	 */
	public final Map<BiomeFeatureType, List<BiomeCarvers>> carvers = new EnumMap<>(BiomeFeatureType.class);
	public final List<SpawnEntry> spawns = new ArrayList<>();

	public BiomeCreator(String namespace, String key) {
		this.namespace = namespace;
		this.key = key;
	}

	public void setGrassColor(Color color) {
		grassColor = color;
	}

	public void setFogColor(Color color) {
		fogColor = color;
	}

	public void setSkyColor(Color color) {
		skyColor = color;
	}

	public void setWaterColor(Color color) {
		waterColor = color;
	}

	public void setWaterFogColor(Color color) {
		waterFogColor = color;
	}

	public void setMobSpawnProbability(float probability) {
		mobSpawnProbability = probability;
	}

	public void setAmbientParticle(BiomeParticle particle) {
		ambientParticle = particle;
	}

	public void setCaveSound(BiomeCaveSound sound) {
		caveSound = sound;
	}

	public void addBiomeFeature(BiomeDecorationType type, CustomBiomeFeature feature) {
		features.computeIfAbsent(type, t -> new ArrayList<>()).add(feature);
	}

	public void addBiomeDecoration(BiomeDecorationType type, BiomeDecoration decoration) {
		decorations.computeIfAbsent(type, t -> new ArrayList<>()).add(decoration);
	}

	public void addBiomeCarver(BiomeFeatureType type, BiomeCarvers carver) {
		carvers.computeIfAbsent(type, t -> new ArrayList<>()).add(carver);
	}

	public void addEntityConfiguration(EntityType type, int weight, int min, int max) {
		spawns.add(new SpawnEntry(type, weight, min, max));
	}

	/** The stand-in has no biome registry of the server's, so the flag changes nothing here. */
	public CustomBiome createBiome(boolean register) {
		return new CustomBiome(this);
	}

	public record SpawnEntry(EntityType type, int weight, int min, int max) {
	}

	/** The built biome: its settings, and the placed feature of every custom feature per step. */
	public static class CustomBiome {

		public final BiomeCreator settings;
		public final Map<BiomeDecorationType, List<PlacedFeature>> features = new EnumMap<>(BiomeDecorationType.class);

		CustomBiome(BiomeCreator settings) {
			this.settings = settings;
			// Each custom feature's getFeature runs once here, when the biome is built, and its
			// placed feature is filed under the same step, with steps kept in enum order.
			settings.features.forEach((type, list) -> list.forEach(
					f -> features.computeIfAbsent(type, t -> new ArrayList<>()).add(f.getFeature())));
		}
	}
}
