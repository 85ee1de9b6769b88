// Stand-in for the Bukkit API's attributes, each with the base value every living entity starts from.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_MAX_HEALTH(20), GENERIC_KNOCKBACK_RESISTANCE(0), GENERIC_MOVEMENT_SPEED(0.7), GENERIC_ATTACK_DAMAGE(2),
	GENERIC_ATTACK_KNOCKBACK(0), GENERIC_ARMOR(0), GENERIC_ARMOR_TOUGHNESS(0);

	final double base;

	Attribute(double base) {
		this.base = base;
	}
}
