// Stand-in for the server's configured feature: a feature with its configuration.
package net.minecraft.world.level.levelgen.feature;

public record WorldGenFeatureConfigured<FC, F>(F feature, FC config) {
}
