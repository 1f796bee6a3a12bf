package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's JavaPlugin: a plug-in's main class, with its data folder, its commands
 * and its config.yml.
 */
public class JavaPlugin {
	private String name;
	private File dataFolder;
	private ClassLoader loader;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	/**
	 * Creates the main class that the loader's plugin.yml names, with its data folder in the
	 * plug-ins folder, and adds its commands to the labels under their names and aliases.
	 */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(ClassLoader loader, File plugins, Map<String, PluginCommand> labels) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.name = (String) description.get("name");
		plugin.dataFolder = new File(plugins, plugin.name);
		plugin.dataFolder.mkdirs();
		plugin.loader = loader;
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> e : (commands == null ? Collections.<String, Map<String, Object>>emptyMap() : commands).entrySet()) {
			Map<String, Object> c = e.getValue() == null ? Collections.<String, Object>emptyMap() : e.getValue();
			PluginCommand command = new PluginCommand(String.valueOf(c.getOrDefault("usage", "/<command>")));
			plugin.commands.put(e.getKey(), command);
			labels.put(e.getKey().toLowerCase(), command);
			for (Object alias : (List<Object>) c.getOrDefault("aliases", Collections.emptyList()))
				labels.put(alias.toString().toLowerCase(), command);
		}
		return plugin;
	}

	public void onEnable() {
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** Copies the resource from the plug-in's jar into its data folder. */
	public void saveResource(String path, boolean replace) {
		File file = new File(dataFolder, path);
		if (file.exists() && !replace)
			return;
		try (InputStream in = loader.getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalArgumentException("The plug-in holds no " + path);
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The data folder's config.yml, as read first or at the last reloadConfig. */
	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
}
