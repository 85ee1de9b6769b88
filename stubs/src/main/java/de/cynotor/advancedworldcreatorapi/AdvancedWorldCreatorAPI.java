// Stand-in for the world-creator library's entry point: builds and registers the world a creator describes.
package de.cynotor.advancedworldcreatorapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;

public class AdvancedWorldCreatorAPI {

	private static final Map<World, AdvancedWorldCreator> creators = new HashMap<>();

	/** Height bounds come from the environment, the default block from the generator configuration. */
	public static World createWorld(AdvancedWorldCreator creator) {
		CraftWorld world = new CraftWorld(creator.name, creator.seed, creator.environment.minY, creator.environment.height,
				creator.generator, creator.generatorConfiguration.defaultBlock);
		creators.put(world, creator);
		Bukkit.getServer().addWorld(world);
		return world;
	}

	public static AdvancedWorldCreator getCreator(World world) {
		return creators.get(world);
	}
}
