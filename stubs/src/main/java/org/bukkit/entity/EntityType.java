// Stand-in for the Bukkit API's entity types: the seven default deep dark mobs, the husk and the player.
package org.bukkit.entity;

import java.util.Locale;

import org.bukkit.NamespacedKey;

public enum EntityType {
	ZOMBIE, SPIDER, SKELETON, CAVE_SPIDER, CREEPER, ENDERMAN, VEX, HUSK, PLAYER;

	public NamespacedKey getKey() {
		return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT));
	}

	/** Looks a type up by its key, for example "cave_spider"; null when there is none. */
	public static EntityType fromName(String name) {
		for(EntityType type : values()) {
			if(type.getKey().getKey().equalsIgnoreCase(name)) return type;
		}
		return null;
	}
}
