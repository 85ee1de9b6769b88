// Stand-in for the Bukkit API's event of an entity changing a block.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class EntityChangeBlockEvent extends Event {

	private final Block block;

	public EntityChangeBlockEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
