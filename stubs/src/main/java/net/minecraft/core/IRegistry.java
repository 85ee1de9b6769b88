// Stand-in for the server's registry: a() looks a value up by its key.
package net.minecraft.core;

import net.minecraft.resources.MinecraftKey;

public abstract class IRegistry<T> {

	public abstract T a(MinecraftKey key);
}
