// Stand-in for the Bukkit API's husk: a living entity with a target and an age.
package org.bukkit.entity;

import org.bukkit.Location;

public class Husk extends LivingEntity {

	private LivingEntity target;
	// As in a natural spawn, one in twenty starts as a baby.
	private boolean adult = Math.random() >= 0.05;

	public Husk(Location location) {
		super(EntityType.HUSK, "Husk", location);
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public boolean isAdult() {
		return adult;
	}

	public void setAdult() {
		adult = true;
	}
}
