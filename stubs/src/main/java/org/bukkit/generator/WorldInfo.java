// Stand-in for the Bukkit API's world info: name, seed and height bounds (max exclusive).
package org.bukkit.generator;

public abstract class WorldInfo {

	private final String name;
	private final long seed;
	private final int minHeight;
	private final int maxHeight;

	protected WorldInfo(String name, long seed, int minHeight, int maxHeight) {
		this.name = name;
		this.seed = seed;
		this.minHeight = minHeight;
		this.maxHeight = maxHeight;
	}

	public String getName() {
		return name;
	}

	public long getSeed() {
		return seed;
	}

	public int getMinHeight() {
		return minHeight;
	}

	public int getMaxHeight() {
		return maxHeight;
	}
}
