// Stand-in for the Bukkit API's player: game mode, food level, eye location and inventory hands.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

public class Player extends LivingEntity {

	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, name, location);
	}

	/**
	 * The eye height here is a fixed 1.62 blocks, unlike Bukkit, where it depends on the player's
	 * pose, such as sneaking or swimming.
	 */
	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	/**
	 * This stub returns the entity's equipment, unlike Bukkit, which returns a PlayerInventory.
	 */
	public EntityEquipment getInventory() {
		return getEquipment();
	}
}
