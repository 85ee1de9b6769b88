// Stand-in for the server's writable registry.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

import net.minecraft.resources.ResourceKey;

public abstract class IRegistryWritable<T> extends IRegistry<T> {

	public abstract Holder.c<T> a(ResourceKey<T> key, T value, Lifecycle lifecycle);
}
