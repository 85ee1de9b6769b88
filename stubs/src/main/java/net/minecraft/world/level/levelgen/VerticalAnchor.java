// Stand-in for the server's vertical anchor: b() counts up from the bottom, c() down from the top.
package net.minecraft.world.level.levelgen;

public record VerticalAnchor(boolean fromTop, int offset) {

	public static VerticalAnchor b(int offset) {
		return new VerticalAnchor(false, offset);
	}

	public static VerticalAnchor c(int offset) {
		return new VerticalAnchor(true, offset);
	}
}
