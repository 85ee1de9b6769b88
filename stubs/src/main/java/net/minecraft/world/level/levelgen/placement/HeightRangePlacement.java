// Stand-in for the server's height range placement.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {

	public final VerticalAnchor min;
	public final VerticalAnchor max;

	private HeightRangePlacement(VerticalAnchor min, VerticalAnchor max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * Only keeps the two anchors; the server's version picks a uniform height between them for
	 * each position.
	 */
	public static HeightRangePlacement a(VerticalAnchor min, VerticalAnchor max) {
		return new HeightRangePlacement(min, max);
	}
}
