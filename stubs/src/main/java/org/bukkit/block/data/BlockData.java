// Stand-in for the Bukkit API's block data: the material of a block state.
package org.bukkit.block.data;

import org.bukkit.Material;

public class BlockData {

	private final Material material;

	protected BlockData(Material material) {
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}
}
