// Stand-in for the Bukkit API's block: a position in a world, read and written through its chunk.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_20_R1.CraftChunk;

import net.minecraft.world.level.chunk.Chunk;
import net.minecraft.world.level.chunk.ChunkStatus;

public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private Chunk chunk() {
		return ((CraftChunk) world.getChunkAt(x >> 4, z >> 4)).getHandle(ChunkStatus.n);
	}

	public World getWorld() {
		return world;
	}

	public Material getType() {
		return chunk().getType(x, y, z);
	}

	public void setType(Material type, boolean applyPhysics) {
		chunk().setType(x, y, z, type);
	}

	public boolean isEmpty() {
		Material type = getType();
		return type == Material.AIR || type == Material.CAVE_AIR;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
	}

	/**
	 * The game's light engine is not rebuilt: the level is 15 less the distance |dx|+|dy|+|dz| to
	 * the nearest glowstone, 0 when none is nearer than 15.
	 */
	public int getLightLevel() {
		for(int d = 0; d < 15; d++) {
			for(int dx = -d; dx <= d; dx++) {
				int rest = d - Math.abs(dx);
				for(int dy = -rest; dy <= rest; dy++) {
					int dz = rest - Math.abs(dy);
					if(isGlowstone(dx, dy, dz) || isGlowstone(dx, dy, -dz)) return 15 - d;
				}
			}
		}
		return 0;
	}

	private boolean isGlowstone(int dx, int dy, int dz) {
		return world.getBlockAt(x + dx, y + dy, z + dz).getType() == Material.GLOWSTONE;
	}
}
