// Stand-in for the Bukkit API's plug-in: what the server enables and disables.
package org.bukkit.plugin;

public abstract class Plugin {

	public void onEnable() {
	}

	public void onDisable() {
	}
}
