// Stand-in for the Bukkit API's entity: an id, a type and a location in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {

	private final UUID uuid = UUID.randomUUID();
	private final EntityType type;
	private Location location;

	public Entity(EntityType type, String name, Location location) {
		super(name);
		this.type = type;
		this.location = location.clone();
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public EntityType getType() {
		return type;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}
}
