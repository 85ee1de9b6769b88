// Stand-in for the server's player list, the CraftServer handle: b() is the server.
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;

public class PlayerList {

	private final MinecraftServer server;

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer b() {
		return server;
	}
}
