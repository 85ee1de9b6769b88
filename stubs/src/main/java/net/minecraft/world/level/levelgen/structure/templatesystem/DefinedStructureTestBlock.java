// Stand-in for the server's block match test: matches blocks of one type.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Block;

public record DefinedStructureTestBlock(Block block) {
}
