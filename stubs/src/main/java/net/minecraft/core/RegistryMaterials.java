// Stand-in for the server's mapped registry: refuses new entries while frozen (l), and the server's start frozen.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Lifecycle;

import net.minecraft.resources.MinecraftKey;
import net.minecraft.resources.ResourceKey;

public class RegistryMaterials<T> extends IRegistryWritable<T> {

	private boolean l = true;
	private final Map<MinecraftKey, T> entries = new LinkedHashMap<>();

	/** A key registered again replaces its entry; the holder given back is unbound. */
	@Override
	public Holder.c<T> a(ResourceKey<T> key, T value, Lifecycle lifecycle) {
		if(l) throw new IllegalStateException("Registry is already frozen (trying to add key " + key + ")");
		entries.put(key.location(), value);
		return new Holder.c<>();
	}

	@Override
	public T a(MinecraftKey key) {
		return entries.get(key);
	}
}
