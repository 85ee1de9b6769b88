// Stand-in for the Bukkit API's chunk interface; CraftChunk implements the parts the host stand-in runs.
package org.bukkit;

import java.util.Collection;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.plugin.Plugin;

public interface Chunk {

	int getX();

	int getZ();

	World getWorld();

	/** Takes chunk-local x and z. */
	Block getBlock(int x, int y, int z);

	boolean isGenerated();

	boolean isLoaded();

	boolean load(boolean generate);

	boolean load();

	// What follows is not rebuilt by the stand-in (shared/stand-in.md, "Not rebuilt").

	default PersistentDataContainer getPersistentDataContainer() {
		throw new UnsupportedOperationException();
	}

	default ChunkSnapshot getChunkSnapshot() {
		throw new UnsupportedOperationException();
	}

	default ChunkSnapshot getChunkSnapshot(boolean includeMaxblocky, boolean includeBiome, boolean includeBiomeTempRain) {
		throw new UnsupportedOperationException();
	}

	default boolean isEntitiesLoaded() {
		throw new UnsupportedOperationException();
	}

	default Entity[] getEntities() {
		throw new UnsupportedOperationException();
	}

	default BlockState[] getTileEntities() {
		throw new UnsupportedOperationException();
	}

	default boolean unload(boolean save) {
		throw new UnsupportedOperationException();
	}

	default boolean unload() {
		throw new UnsupportedOperationException();
	}

	default boolean isSlimeChunk() {
		throw new UnsupportedOperationException();
	}

	default boolean isForceLoaded() {
		throw new UnsupportedOperationException();
	}

	default void setForceLoaded(boolean forced) {
		throw new UnsupportedOperationException();
	}

	default boolean addPluginChunkTicket(Plugin plugin) {
		throw new UnsupportedOperationException();
	}

	default boolean removePluginChunkTicket(Plugin plugin) {
		throw new UnsupportedOperationException();
	}

	default Collection<Plugin> getPluginChunkTickets() {
		throw new UnsupportedOperationException();
	}

	default long getInhabitedTime() {
		throw new UnsupportedOperationException();
	}

	default void setInhabitedTime(long ticks) {
		throw new UnsupportedOperationException();
	}

	default boolean contains(BlockData blockData) {
		throw new UnsupportedOperationException();
	}

	default boolean contains(Biome biome) {
		throw new UnsupportedOperationException();
	}

	default LoadLevel getLoadLevel() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Holds only ENTITY_TICKING; Bukkit's enum also has INACCESSIBLE, BORDER, TICKING and
	 * UNLOADED.
	 */
	enum LoadLevel {
		ENTITY_TICKING
	}
}
