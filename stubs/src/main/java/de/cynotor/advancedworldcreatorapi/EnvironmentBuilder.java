// Stand-in for the world-creator library's dimension settings; the stand-in world uses its key, minimum y and height.
package de.cynotor.advancedworldcreatorapi;

import org.bukkit.NamespacedKey;
import org.bukkit.Tag;

public class EnvironmentBuilder {

	public final NamespacedKey key;
	public final int minY;
	public final int height;

	public EnvironmentBuilder(NamespacedKey key, long fixedTime, boolean hasSkylight, boolean hasCeiling, boolean ultraWarm,
			boolean natural, double coordinateScale, boolean piglinSafe, boolean bedWorks, boolean respawnAnchorWorks,
			boolean hasRaids, int minY, int height, int logicalHeight, Tag infiniburn, NamespacedKey effects, float ambientLight) {
		this.key = key;
		this.minY = minY;
		this.height = height;
	}
}
