// Stand-in for the Bukkit API's player death event; it reaches entity death handlers too.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends EntityDeathEvent {

	public PlayerDeathEvent(Player player, int droppedExp) {
		super(player, droppedExp);
	}

	@Override
	public Player getEntity() {
		return (Player) super.getEntity();
	}
}
