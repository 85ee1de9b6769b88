// Stand-in for the Bukkit API's entity death event with its dropped experience.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityDeathEvent extends Event {

	private final LivingEntity entity;
	private int droppedExp;

	/**
	 * Unlike Bukkit's event, this one carries no list of drops.
	 */
	public EntityDeathEvent(LivingEntity entity, int droppedExp) {
		this.entity = entity;
		this.droppedExp = droppedExp;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}

	public int getDroppedExp() {
		return droppedExp;
	}

	public void setDroppedExp(int droppedExp) {
		this.droppedExp = droppedExp;
	}
}
