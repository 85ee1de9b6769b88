// Stand-in for the server's block position.
package net.minecraft.core;

public record BlockPosition(int x, int y, int z) {
}
