// Stand-in for the server's registry keys: as the configured features, ay the placed features.
package net.minecraft.core.registries;

import net.minecraft.core.IRegistry;
import net.minecraft.resources.MinecraftKey;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.WorldGenFeatureConfigured;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class Registries {

	public static final ResourceKey<IRegistry<WorldGenFeatureConfigured<?, ?>>> as = ResourceKey.a(new MinecraftKey("worldgen/configured_feature"));
	public static final ResourceKey<IRegistry<PlacedFeature>> ay = ResourceKey.a(new MinecraftKey("worldgen/placed_feature"));
}
