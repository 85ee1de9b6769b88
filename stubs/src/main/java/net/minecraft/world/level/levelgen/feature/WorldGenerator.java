// Stand-in for the server's features: I is the ore feature.
package net.minecraft.world.level.levelgen.feature;

public class WorldGenerator {

	public static final WorldGenerator I = new WorldGenerator();
}
