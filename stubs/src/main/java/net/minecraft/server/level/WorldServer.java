// Stand-in for the server's world, the CraftWorld handle.
package net.minecraft.server.level;

import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;

public class WorldServer {

	private final CraftWorld world;

	public WorldServer(CraftWorld world) {
		this.world = world;
	}

	public CraftWorld getWorld() {
		return world;
	}
}
