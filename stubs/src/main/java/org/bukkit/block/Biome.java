// Stand-in for the Bukkit API's biomes; the project only names the type.
package org.bukkit.block;

public enum Biome {
}
