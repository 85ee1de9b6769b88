// Stand-in for the Bukkit API's player portal event.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerPortalEvent extends Event {

	private final Location from;
	private Location to;

	/**
	 * The player argument is ignored, unlike the real event, which keeps it for getPlayer.
	 */
	public PlayerPortalEvent(Player player, Location from, Location to) {
		this.from = from;
		this.to = to;
	}

	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}

	public void setTo(Location to) {
		this.to = to;
	}
}
