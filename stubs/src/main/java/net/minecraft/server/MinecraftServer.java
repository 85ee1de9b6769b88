// Stand-in for the server's core: aV() is its registry access.
package net.minecraft.server;

import net.minecraft.core.IRegistryCustom;

public class MinecraftServer {

	private final IRegistryCustom registryAccess;

	public MinecraftServer(IRegistryCustom registryAccess) {
		this.registryAccess = registryAccess;
	}

	public IRegistryCustom aV() {
		return registryAccess;
	}
}
