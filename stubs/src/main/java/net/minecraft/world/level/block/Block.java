// Stand-in for the server's block type.
package net.minecraft.world.level.block;

import org.bukkit.Material;

public record Block(Material material) {
}
