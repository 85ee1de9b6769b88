// Stand-in for the world-creator library's cave sound setting.
package de.cynotor.advancedworldcreatorapi.biome;

import org.bukkit.Sound;

public record BiomeCaveSound(Sound sound, double chance) {
}
