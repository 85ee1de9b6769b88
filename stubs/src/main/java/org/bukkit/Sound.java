// Stand-in for the Bukkit API's sounds.
package org.bukkit;

public enum Sound {
	BLOCK_DEEPSLATE_STEP
}
