// Stand-in for the server's world-generation random: a() seeds it from a world seed and a position, j() gives the next double.
package net.minecraft.world.level.levelgen;

public class SeededRandom {

	private final LegacyRandomSource source;

	public SeededRandom(LegacyRandomSource source) {
		this.source = source;
	}

	public void a(long seed, int x, int z) {
		source.setSeed(seed);
		long mulX = source.nextLong() | 1L;
		long mulZ = source.nextLong() | 1L;
		source.setSeed((x * mulX) ^ (z * mulZ) ^ seed);
	}

	/** In 0..1. */
	public double j() {
		return source.nextDouble();
	}
}
