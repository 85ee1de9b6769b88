// Stand-in for the server's resource location; a name without a namespace falls under "minecraft".
package net.minecraft.resources;

public record MinecraftKey(String namespace, String path) {

	public MinecraftKey(String id) {
		this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
	}
}
