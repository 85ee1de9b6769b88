// Stand-in for the server's chunk section: 16x16x16 blocks, with an array only while they differ.
package net.minecraft.world.level.chunk;

import java.util.Arrays;

import org.bukkit.Material;

public class ChunkSection {

	private static final Material[] MATERIALS = Material.values();

	private Material single;
	private byte[] blocks;
	private int nonAirBlocks;

	public ChunkSection(Material fill) {
		single = fill;
	}

	public Material get(int x, int y, int z) {
		return blocks == null ? single : MATERIALS[blocks[(y << 8) | (z << 4) | x]];
	}

	public void set(int x, int y, int z, Material material) {
		if(blocks == null) {
			if(material == single) return;
			blocks = new byte[4096];
			Arrays.fill(blocks, (byte) single.ordinal());
		}
		blocks[(y << 8) | (z << 4) | x] = (byte) material.ordinal();
	}

	/** Recounts the blocks that are not air; a section of one material drops its array. */
	public void b() {
		if(blocks == null) {
			nonAirBlocks = single == Material.AIR || single == Material.CAVE_AIR ? 0 : 4096;
			return;
		}
		nonAirBlocks = 0;
		boolean same = true;
		for(byte b : blocks) {
			Material m = MATERIALS[b];
			if(m != Material.AIR && m != Material.CAVE_AIR) nonAirBlocks++;
			same &= b == blocks[0];
		}
		if(same) {
			single = MATERIALS[blocks[0]];
			blocks = null;
		}
	}

	public int getNonAirBlocks() {
		return nonAirBlocks;
	}
}
