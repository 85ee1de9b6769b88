// Stand-in for the Bukkit API's static entry point: everything goes to the one running CraftServer.
package org.bukkit;

import java.util.UUID;

import org.bukkit.block.data.BlockData;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.craftbukkit.v1_20_R1.CraftServer;
import org.bukkit.craftbukkit.v1_20_R1.block.data.CraftBlockData;
import org.bukkit.entity.Player;
import org.bukkit.event.world.WorldUnloadEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static CraftServer server;

	private Bukkit() {
	}

	/**
	 * Replaces any server already set, whereas Bukkit throws UnsupportedOperationException once a
	 * server has been set.
	 */
	public static void setServer(CraftServer server) {
		Bukkit.server = server;
	}

	public static CraftServer getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static Player getPlayer(UUID id) {
		for(Player p : server.players) {
			if(p.getUniqueId().equals(id)) return p;
		}
		return null;
	}

	public static World getWorld(String name) {
		// Looks the name up exactly as given, while CraftServer lower-cases the name first.
		return server.worlds.get(name);
	}

	/**
	 * Refuses while players are inside or when a listener cancels the WorldUnloadEvent; the world
	 * is not saved to disk.
	 */
	public static boolean unloadWorld(World world, boolean save) {
		// CraftServer also refuses to unload the main overworld; this stub unloads any registered
		// world that has no players.
		if(server.worlds.get(world.getName()) != world || !world.getPlayers().isEmpty()) return false;
		WorldUnloadEvent event = new WorldUnloadEvent(world);
		getPluginManager().callEvent(event);
		if(event.isCancelled()) return false;
		server.worlds.remove(world.getName());
		return true;
	}

	public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
		BossBar bar = new BossBar(title, color, style, flags);
		server.bossBars.add(bar);
		return bar;
	}

	public static BlockData createBlockData(Material material) {
		return new CraftBlockData(material);
	}
}
