// Stand-in for the Bukkit API's attribute instance: the base value plus every modifier's amount.
package org.bukkit.attribute;

import java.util.ArrayList;
import java.util.List;

public class AttributeInstance {

	private final Attribute attribute;
	private final List<AttributeModifier> modifiers = new ArrayList<>();

	public AttributeInstance(Attribute attribute) {
		this.attribute = attribute;
	}

	public double getBaseValue() {
		return attribute.base;
	}

	public double getValue() {
		double value = attribute.base;
		for(AttributeModifier m : modifiers) {
			value += m.getAmount();
		}
		return value;
	}

	public void addModifier(AttributeModifier modifier) {
		modifiers.add(modifier);
	}
}
