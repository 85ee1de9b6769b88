// Stand-in for CraftBukkit's chunk: the Bukkit view of one server chunk.
package org.bukkit.craftbukkit.v1_20_R1;

import net.minecraft.world.level.chunk.Chunk;
import net.minecraft.world.level.chunk.ChunkStatus;

import org.bukkit.World;
import org.bukkit.block.Block;

public class CraftChunk implements org.bukkit.Chunk {

	private final CraftWorld world;
	private final Chunk handle;

	public CraftChunk(CraftWorld world, Chunk handle) {
		this.world = world;
		this.handle = handle;
	}

	/** Chunks here are always complete, so every status gives the same server chunk. */
	public Chunk getHandle(ChunkStatus status) {
		return handle;
	}

	@Override
	public int getX() {
		return handle.f().h();
	}

	@Override
	public int getZ() {
		return handle.f().i();
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public Block getBlock(int x, int y, int z) {
		return world.getBlockAt((getX() << 4) + x, y, (getZ() << 4) + z);
	}

	// A chunk object exists only once it is generated, and the stand-in never unloads one.

	@Override
	public boolean isGenerated() {
		return true;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public boolean load(boolean generate) {
		return true;
	}

	@Override
	public boolean load() {
		return true;
	}
}
