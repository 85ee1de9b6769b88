// Stand-in for the server's count placement: tries per chunk.
package net.minecraft.world.level.levelgen.placement;

public class CountPlacement extends PlacementModifier {

	public final int count;

	private CountPlacement(int count) {
		this.count = count;
	}

	public static CountPlacement a(int count) {
		return new CountPlacement(count);
	}
}
