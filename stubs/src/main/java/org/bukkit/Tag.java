// Stand-in for the Bukkit API's block tags; the project only hands the constant on.
package org.bukkit;

public class Tag {

	public static final Tag INFINIBURN_OVERWORLD = new Tag();
}
