// Stand-in for the Bukkit API's food level change event.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {

	private final int foodLevel;

	public FoodLevelChangeEvent(Entity entity, int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getFoodLevel() {
		return foodLevel;
	}
}
