// Stand-in for the Bukkit API's configuration section: a tree of maps read and written by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemorySection {

	protected final Map<String, Object> map = new LinkedHashMap<>();

	public Object get(String path) {
		Object node = map;
		for(String part : path.split("\\.")) {
			if(!(node instanceof Map)) return null;
			node = ((Map<?, ?>) node).get(part);
		}
		// A section comes back as a plain Map here, where Bukkit returns a ConfigurationSection.
		return node;
	}

	/** A map becomes a section; null removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] parts = path.split("\\.");
		Map<String, Object> node = map;
		for(int i = 0; i < parts.length - 1; i++) {
			Object child = node.get(parts[i]);
			if(!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				node.put(parts[i], child);
			}
			node = (Map<String, Object>) child;
		}
		if(value == null) {
			node.remove(parts[parts.length - 1]);
		}else {
			node.put(parts[parts.length - 1], value instanceof Map ? new LinkedHashMap<>((Map<String, Object>) value) : value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	/** Only the keys directly under this section. */
	public Set<String> getKeys(boolean deep) {
		// The deep argument is ignored, while Bukkit with deep true also lists every nested path
		// joined by dots.
		return new LinkedHashSet<>(map.keySet());
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value != null ? value.toString() : def;
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		return get(path) instanceof Number n ? n.intValue() : def;
	}

	public long getLong(String path, long def) {
		return get(path) instanceof Number n ? n.longValue() : def;
	}

	public double getDouble(String path) {
		return getDouble(path, 0);
	}

	public double getDouble(String path, double def) {
		return get(path) instanceof Number n ? n.doubleValue() : def;
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		return get(path) instanceof Boolean b ? b : def;
	}
}
