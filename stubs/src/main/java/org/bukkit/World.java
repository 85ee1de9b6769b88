// Stand-in for the Bukkit API's world; CraftWorld is the one implementation.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.generator.WorldInfo;

/**
 * An abstract class here, where Bukkit's World is an interface.
 */
public abstract class World extends WorldInfo {

	protected World(String name, long seed, int minHeight, int maxHeight) {
		super(name, seed, minHeight, maxHeight);
	}

	public abstract Chunk getChunkAt(int x, int z);

	public abstract Chunk getChunkAt(Location location);

	public abstract Block getBlockAt(int x, int y, int z);

	public abstract List<Player> getPlayers();

	public abstract List<Entity> getEntities();

	public abstract Entity spawnEntity(Location location, EntityType type);

	public abstract boolean setSpawnLocation(int x, int y, int z);

	public abstract Location getSpawnLocation();

	public abstract void setKeepSpawnInMemory(boolean keepLoaded);
}
