// Stand-in for the server's block entity; the plug-in only removes them.
package net.minecraft.world.level.block.entity;

public class TileEntity {
}
