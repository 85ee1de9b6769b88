// Stand-in for the server's ore configuration: which blocks become which ore state, and the vein size.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.world.level.block.state.IBlockData;
import net.minecraft.world.level.levelgen.structure.templatesystem.DefinedStructureTestBlock;

public record WorldGenFeatureOreConfiguration(List<WorldGenFeatureOreConfiguration.a> targetStates, int size) {

	public static a a(DefinedStructureTestBlock target, IBlockData state) {
		return new a(target, state);
	}

	/** A target: blocks matching the test become the state. */
	public record a(DefinedStructureTestBlock target, IBlockData state) {
	}
}
