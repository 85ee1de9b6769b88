// Stand-in for the world-creator library's ambient particle setting.
package de.cynotor.advancedworldcreatorapi.biome;

import org.bukkit.Particle;

public record BiomeParticle(Particle particle, float probability) {
}
