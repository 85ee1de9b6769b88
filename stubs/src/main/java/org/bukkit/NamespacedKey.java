// Stand-in for the Bukkit API's namespaced keys.
package org.bukkit;

public class NamespacedKey {

	private final String namespace;
	private final String key;

	/**
	 * Unlike Bukkit, no character check.
	 */
	public NamespacedKey(String namespace, String key) {
		this.namespace = namespace;
		this.key = key;
	}

	public static NamespacedKey minecraft(String key) {
		return new NamespacedKey("minecraft", key);
	}

	public String getKey() {
		return key;
	}
}
