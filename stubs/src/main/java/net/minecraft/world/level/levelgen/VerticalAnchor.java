// Stand-in for the server's vertical anchor: a() is an absolute height.
package net.minecraft.world.level.levelgen;

public record VerticalAnchor(int y) {

	public static VerticalAnchor a(int y) {
		return new VerticalAnchor(y);
	}
}
