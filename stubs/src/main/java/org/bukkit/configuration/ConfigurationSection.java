package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Bukkit's ConfigurationSection: a live view of one map of a YAML tree, read and
 * written by dotted paths.
 */
public class ConfigurationSection {
	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	/** The value at the path, or null. */
	public Object get(String path) {
		Object o = map;
		for (String key : path.split("\\.")) {
			if (!(o instanceof Map))
				return null;
			o = ((Map<?, ?>) o).get(key);
		}
		return o;
	}

	/** Sets the value, making the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = map;
		for (int i = 0; i < keys.length - 1; i++) {
			Object o = m.get(keys[i]);
			if (!(o instanceof Map)) {
				if (value == null)
					return;
				m.put(keys[i], o = new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) o;
		}
		if (value == null)
			m.remove(keys[keys.length - 1]);
		else
			m.put(keys[keys.length - 1], value);
	}

	/** The keys of this section; with deep, also those of its sections, as paths. */
	@SuppressWarnings("unchecked")
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof Map)
				for (String key : new ConfigurationSection((Map<String, Object>) e.getValue()).getKeys(true))
					keys.add(e.getKey() + "." + key);
		}
		return keys;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object o = get(path);
		return o instanceof Map ? new ConfigurationSection((Map<String, Object>) o) : null;
	}

	public boolean isInt(String path) {
		return get(path) instanceof Integer;
	}

	public boolean isDouble(String path) {
		return get(path) instanceof Double;
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : def;
	}

	public double getDouble(String path) {
		return getDouble(path, 0);
	}

	public double getDouble(String path, double def) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : def;
	}

	public boolean getBoolean(String path, boolean def) {
		Object o = get(path);
		return o instanceof Boolean ? (Boolean) o : def;
	}

	public String getString(String path, String def) {
		Object o = get(path);
		return o != null ? o.toString() : def;
	}
}
