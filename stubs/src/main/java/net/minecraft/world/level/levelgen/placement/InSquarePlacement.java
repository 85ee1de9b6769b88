// Stand-in for the server's in-square placement: spreads positions over the chunk.
package net.minecraft.world.level.levelgen.placement;

public class InSquarePlacement extends PlacementModifier {

	public static InSquarePlacement a() {
		return new InSquarePlacement();
	}
}
