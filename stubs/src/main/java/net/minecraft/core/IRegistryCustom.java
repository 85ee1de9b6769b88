// Stand-in for the server's registry access: one registry per registry key, made on first use.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class IRegistryCustom {

	private final Map<ResourceKey<?>, IRegistry<?>> registries = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <E> IRegistry<E> d(ResourceKey<? extends IRegistry<? extends E>> key) {
		return (IRegistry<E>) registries.computeIfAbsent(key, k -> new RegistryMaterials<>());
	}
}
