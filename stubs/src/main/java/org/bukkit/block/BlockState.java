// Stand-in for the Bukkit API's block state; the project only names the type.
package org.bukkit.block;

public class BlockState {
}
