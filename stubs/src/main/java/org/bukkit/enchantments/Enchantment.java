// Stand-in for the Bukkit API's enchantments: the two the mining hunter's gear carries.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment PROTECTION_FALL = new Enchantment();
	public static final Enchantment DAMAGE_ALL = new Enchantment();

	private Enchantment() {
	}
}
