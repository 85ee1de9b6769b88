// Stand-in for the server's placed feature: a configured feature with its placement modifiers.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.WorldGenFeatureConfigured;

public record PlacedFeature(Holder.c<WorldGenFeatureConfigured<?, ?>> feature, List<PlacementModifier> placement) {
}
