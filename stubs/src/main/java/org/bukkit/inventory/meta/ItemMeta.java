// Stand-in for the Bukkit API's item meta: unbreakable and enchantments with their level.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {

	private boolean unbreakable;
	private Map<Enchantment, Integer> enchants = new HashMap<>();

	public boolean isUnbreakable() {
		return unbreakable;
	}

	public void setUnbreakable(boolean unbreakable) {
		this.unbreakable = unbreakable;
	}

	/** The level is not held to the enchantment's normal maximum here. */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		return !Integer.valueOf(level).equals(enchants.put(enchantment, level));
	}

	public int getEnchantLevel(Enchantment enchantment) {
		return enchants.getOrDefault(enchantment, 0);
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.enchants = new HashMap<>(enchants);
			return copy;
		}catch(CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
