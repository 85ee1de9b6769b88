// Stand-in for the Bukkit API's attribute modifier; ADD_NUMBER is the one operation the plug-in uses.
package org.bukkit.attribute;

public class AttributeModifier {

	private final double amount;

	public AttributeModifier(String name, double amount, Operation operation) {
		this.amount = amount;
	}

	public double getAmount() {
		return amount;
	}

	public enum Operation {
		ADD_NUMBER
	}
}
