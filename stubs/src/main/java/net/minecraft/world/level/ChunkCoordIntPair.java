// Stand-in for the server's chunk position: h() is x, i() is z.
package net.minecraft.world.level;

public record ChunkCoordIntPair(int h, int i) {
}
