package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration: a configuration read from a YAML file.
 */
public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	/** Reads the file; a missing or unreadable one gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			Object o = new Yaml().load(in);
			return new YamlConfiguration(o instanceof Map ? strings((Map<?, ?>) o) : new LinkedHashMap<String, Object>());
		} catch (IOException | RuntimeException e) {
			System.err.println("Cannot load " + file + ": " + e);
			return new YamlConfiguration(new LinkedHashMap<String, Object>());
		}
	}

	/** Keys such as 2 or true are read as the strings that paths name. */
	private static Map<String, Object> strings(Map<?, ?> map) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : map.entrySet())
			r.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? strings((Map<?, ?>) e.getValue()) : e.getValue());
		return r;
	}
}
