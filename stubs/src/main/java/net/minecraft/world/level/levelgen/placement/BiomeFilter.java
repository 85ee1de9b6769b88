// Stand-in for the server's biome filter: keeps positions in the feature's biome.
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {

	public static BiomeFilter a() {
		return new BiomeFilter();
	}
}
