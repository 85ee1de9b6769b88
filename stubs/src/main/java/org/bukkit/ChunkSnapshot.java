// Stand-in for the Bukkit API's chunk snapshot; the project only names the type.
package org.bukkit;

public class ChunkSnapshot {
}
