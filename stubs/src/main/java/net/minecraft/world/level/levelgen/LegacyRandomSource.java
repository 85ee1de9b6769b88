// Stand-in for the server's legacy random source: a linear congruential generator.
package net.minecraft.world.level.levelgen;

import java.util.Random;

public class LegacyRandomSource extends Random {

	public LegacyRandomSource(long seed) {
		super(seed);
	}
}
