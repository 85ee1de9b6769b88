// Stand-in for the server's resource key: a location inside a registry.
package net.minecraft.resources;

import net.minecraft.core.IRegistry;

public record ResourceKey<T>(MinecraftKey registry, MinecraftKey location) {

	public static <T> ResourceKey<IRegistry<T>> a(MinecraftKey registry) {
		return new ResourceKey<>(new MinecraftKey("root"), registry);
	}

	public static <T> ResourceKey<T> a(ResourceKey<? extends IRegistry<T>> registry, MinecraftKey location) {
		return new ResourceKey<>(registry.location(), location);
	}
}
