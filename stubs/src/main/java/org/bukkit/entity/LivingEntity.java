// Stand-in for the Bukkit API's living entity: attributes, health, equipment, custom name and visibility.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;

public class LivingEntity extends Entity {

	private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
	private final EntityEquipment equipment = new EntityEquipment();
	private double health;
	private String customName;
	private boolean customNameVisible;
	private boolean invisible;

	public LivingEntity(EntityType type, String name, Location location) {
		super(type, name, location);
		health = getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
	}

	public AttributeInstance getAttribute(Attribute attribute) {
		return attributes.computeIfAbsent(attribute, AttributeInstance::new);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		double max = getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
		if(health < 0 || health > max) throw new IllegalArgumentException("Health must be between 0 and " + max + " (" + health + ")");
		this.health = health;
	}

	public void damage(double amount) {
		// Plain subtraction floored at zero, with no armour, damage event or death, all of which
		// Bukkit's damage goes through.
		health = Math.max(0, health - amount);
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	public boolean isInvisible() {
		return invisible;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}
}
