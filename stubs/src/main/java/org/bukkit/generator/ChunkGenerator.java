// Stand-in for the Bukkit API's chunk generator; the host stand-in runs generateNoise only.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Material;
import net.minecraft.world.level.chunk.Chunk;

public abstract class ChunkGenerator {

	public void generateNoise(WorldInfo worldInfo, Random random, int chunkX, int chunkZ, ChunkData chunkData) {
	}

	public void generateSurface(WorldInfo worldInfo, Random random, int chunkX, int chunkZ, ChunkData chunkData) {
	}

	public void generateBedrock(WorldInfo worldInfo, Random random, int chunkX, int chunkZ, ChunkData chunkData) {
	}

	public void generateCaves(WorldInfo worldInfo, Random random, int chunkX, int chunkZ, ChunkData chunkData) {
	}

	public boolean shouldGenerateNoise() {
		return false;
	}

	public boolean shouldGenerateSurface() {
		return false;
	}

	public boolean shouldGenerateBedrock() {
		return false;
	}

	public boolean shouldGenerateCaves() {
		return false;
	}

	public boolean shouldGenerateDecorations() {
		return false;
	}

	public boolean shouldGenerateMobs() {
		return false;
	}

	public boolean shouldGenerateStructures() {
		return false;
	}

	/**
	 * The blocks of one chunk being generated, in chunk-local x and z; writes outside the world's
	 * height are dropped.
	 */
	public static class ChunkData {

		private final Chunk chunk;

		public ChunkData(Chunk chunk) {
			this.chunk = chunk;
		}

		public Material getType(int x, int y, int z) {
			return chunk.getType(x, y, z);
		}

		public void setBlock(int x, int y, int z, Material material) {
			chunk.setType(x, y, z, material);
		}

		/** Upper bounds are exclusive. */
		public void setRegion(int xMin, int yMin, int zMin, int xMax, int yMax, int zMax, Material material) {
			for(int x = Math.max(0, xMin); x < Math.min(16, xMax); x++) {
				for(int y = yMin; y < yMax; y++) {
					for(int z = Math.max(0, zMin); z < Math.min(16, zMax); z++) {
						chunk.setType(x, y, z, material);
					}
				}
			}
		}
	}
}
