// Stand-in for the server's block state: b() is its block.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record IBlockData(Block b) {
}
