// Stand-in for the Bukkit API's persistent data container; the project only names the type.
package org.bukkit.persistence;

public class PersistentDataContainer {
}
