// Stand-in for the Bukkit API's Java plug-in: its commands from plugin.yml and its logger.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {

	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().commands.get(name);
	}

	public Logger getLogger() {
		return Logger.getLogger(getClass().getSimpleName());
	}
}
