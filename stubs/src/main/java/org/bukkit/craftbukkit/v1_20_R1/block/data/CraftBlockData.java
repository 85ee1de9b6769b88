// Stand-in for CraftBukkit's block data: gives the server's block state of a material.
package org.bukkit.craftbukkit.v1_20_R1.block.data;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.IBlockData;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class CraftBlockData extends BlockData {

	public CraftBlockData(Material material) {
		super(material);
	}

	public IBlockData getState() {
		return new IBlockData(new Block(getMaterial()));
	}
}
