// Stand-in for CraftBukkit's world: chunks generated on first access, players, entities and the spawn.
package org.bukkit.craftbukkit.v1_20_R1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.level.chunk.Chunk;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Husk;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.generator.ChunkGenerator;

public class CraftWorld extends World {

	private final Map<Long, CraftChunk> chunks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final WorldServer handle = new WorldServer(this);
	private final ChunkGenerator generator;
	private final Material defaultBlock;
	private Location spawn = new Location(this, 0, 64, 0);
	private boolean keepSpawnInMemory = true;

	public CraftWorld(String name, long seed, int minHeight, int height, ChunkGenerator generator, Material defaultBlock) {
		super(name, seed, minHeight, minHeight + height);
		this.generator = generator;
		this.defaultBlock = defaultBlock;
	}

	public WorldServer getHandle() {
		return handle;
	}

	/**
	 * A chunk is generated on first access: filled with the default block, then the generator's
	 * noise step; a new chunk fires ChunkLoadEvent once it is stored.
	 */
	@Override
	public CraftChunk getChunkAt(int x, int z) {
		long key = ((long) x << 32) ^ (z & 0xFFFFFFFFL);
		CraftChunk chunk = chunks.get(key);
		if(chunk == null) {
			Chunk data = new Chunk(x, z, getMinHeight(), getMaxHeight() - getMinHeight(), defaultBlock);
			if(generator != null) {
				// Only the noise step runs, while Bukkit also calls the generator's surface,
				// bedrock and cave steps and its populators.
				generator.generateNoise(this, new Random(getSeed() ^ (31L * x + 17L * z) * 0x9E3779B97F4A7C15L), x, z, new ChunkGenerator.ChunkData(data));
			}
			for(int i = 0; i < data.D_() / 16; i++) {
				data.b(i).b();
			}
			chunk = new CraftChunk(this, data);
			chunks.put(key, chunk);
			Bukkit.getPluginManager().callEvent(new ChunkLoadEvent(chunk, true));
		}
		return chunk;
	}

	@Override
	public CraftChunk getChunkAt(Location location) {
		return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	@Override
	public List<Player> getPlayers() {
		List<Player> inside = new ArrayList<>();
		for(Player p : Bukkit.getServer().players) {
			if(p.getWorld() == this) inside.add(p);
		}
		return inside;
	}

	@Override
	public List<Entity> getEntities() {
		List<Entity> all = new ArrayList<>(entities);
		all.addAll(getPlayers());
		return all;
	}

	/** Mob AI and natural spawning are not rebuilt: the entity stands where it was put. */
	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		// Any type becomes a LivingEntity, PLAYER included, where Bukkit refuses types that cannot
		// be spawned, such as PLAYER.
		LivingEntity entity = type == EntityType.HUSK ? new Husk(location) : new LivingEntity(type, type.getKey().getKey(), location);
		entities.add(entity);
		Bukkit.getPluginManager().callEvent(new EntitySpawnEvent(entity));
		return entity;
	}

	@Override
	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}

	@Override
	public Location getSpawnLocation() {
		return spawn.clone();
	}

	public boolean getKeepSpawnInMemory() {
		return keepSpawnInMemory;
	}

	@Override
	public void setKeepSpawnInMemory(boolean keepLoaded) {
		keepSpawnInMemory = keepLoaded;
	}
}
