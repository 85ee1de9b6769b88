// Stand-in for the server's chunk statuses: n is the full chunk.
package net.minecraft.world.level.chunk;

public class ChunkStatus {

	public static final ChunkStatus n = new ChunkStatus();
}
