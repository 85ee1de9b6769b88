// Stand-in for the server's chunk: its sections of blocks and its block entities.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPosition;
import net.minecraft.world.level.ChunkCoordIntPair;
import net.minecraft.world.level.block.entity.TileEntity;
import net.minecraft.world.level.block.state.IBlockData;

import org.bukkit.Material;

public class Chunk {

	private final ChunkCoordIntPair pos;
	private final int minY;
	private final ChunkSection[] sections;
	private final Map<BlockPosition, TileEntity> blockEntities = new HashMap<>();

	public Chunk(int x, int z, int minY, int height, Material fill) {
		pos = new ChunkCoordIntPair(x, z);
		this.minY = minY;
		sections = new ChunkSection[height / 16];
		for(int i = 0; i < sections.length; i++) {
			sections[i] = new ChunkSection(fill);
		}
	}

	// x and z may be world or chunk-local: only their low four bits count. Outside the height
	// there is air and writes are dropped.

	public Material getType(int x, int y, int z) {
		int dy = y - minY;
		if(dy < 0 || dy >= D_()) return Material.AIR;
		return sections[dy >> 4].get(x & 15, dy & 15, z & 15);
	}

	public void setType(int x, int y, int z, Material material) {
		int dy = y - minY;
		if(dy >= 0 && dy < D_()) sections[dy >> 4].set(x & 15, dy & 15, z & 15, material);
	}

	public void setBlockState(BlockPosition pos, IBlockData state, boolean moved, boolean doPlace) {
		setType(pos.x(), pos.y(), pos.z(), state.b().material());
	}

	public TileEntity c_(BlockPosition pos) {
		return blockEntities.get(pos);
	}

	public void d(BlockPosition pos) {
		blockEntities.remove(pos);
	}

	public int D_() {
		return sections.length * 16;
	}

	public ChunkSection b(int i) {
		return sections[i];
	}

	public ChunkCoordIntPair f() {
		return pos;
	}
}
