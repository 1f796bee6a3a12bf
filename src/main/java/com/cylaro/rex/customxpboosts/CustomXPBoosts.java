/*
 * Plugin entry point that loads config.yml and storage.yml, registers the command executor and
 * event listeners, and runs a repeating task that shows each online player their active boosts on
 * the action bar. Listeners call getVanillaActive or getMcMMOActive to scale XP, and both read
 * multiplier and expiry entries from the shared storage YAML, which saveStorage writes back.
 * loadConfig must run before the task and the listeners read storage, and reload rereads
 * everything and restarts the task so a changed delay takes effect.
 */
package com.cylaro.rex.customxpboosts;

import com.cylaro.rex.customxpboosts.commands.MainCMD;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.renvaro.manager.game.GameManagement;

public class CustomXPBoosts extends JavaPlugin {
	/**
	 * Keyed by boost names from the boosts section with commas turned into dots, holding
	 * multipliers; loadConfigVariables refills it and getBoosts hands out this same map.
	 */
	private final HashMap<String, Double> boosts = Maps.newHashMap(); 
	private File storageFile;
	private YamlConfiguration storage;
	private BukkitRunnable task;
	
    public void onEnable() {
    	loadConfig();
        getCommand("xpboosts").setExecutor(new MainCMD(this));
        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerListener_1_9(this), this);
        if (isMcMMOEnabled()) getServer().getPluginManager().registerEvents(new PlayerListenerMcMMO(this), this);
        startTask();
    }
    
    public YamlConfiguration getStorage() {
		return storage;
	}
    
    private void startTask() {
    	task = new BukkitRunnable() {
			@Override
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					double vanilla = getVanillaActive(p, null), mcmmo = getMcMMOActive(p, null);
					// If both multipliers are 1 nothing is sent, if exactly one differs from 1
					// only that one is shown, and if both differ the combined message is shown.
					// Example: vanilla 2.0 and mcmmo 1 sends the vanilla message with %1 as 2.0.
					if (vanilla == 1 || mcmmo == 1) {
						if (vanilla != 1)
							ActionBarUtils.sendActionBar(p, getMessage("&6%1x&b XP boost is active for &6vanilla&b!", "actionbar.vanilla", vanilla));
						else if (mcmmo != 1)
							ActionBarUtils.sendActionBar(p, getMessage("&6%1x&b XP boost is active for &6mcmmo&b!", "actionbar.mcmmo", mcmmo));
					} else 
						ActionBarUtils.sendActionBar(p, getMessage("&6%1x&b XP boost is active for &6vanilla&b and &6%2&b XP boost is active for &6mcmmo&b!", "actionbar.both", vanilla, mcmmo));
				}
			}
    	};
        // actionbar_delay is in seconds and the scheduler counts ticks at 20 per second, so the
        // default 15 gives 300 ticks for both the first delay and the period.
        int i = getConfig().getInt("actionbar_delay", 15) * 20;
        task.runTaskTimer(this, i, i);
    }
    
    public void saveStorage() {
    	try {
			storage.save(storageFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    public void reload() {
    	// reloadConfig must come before loadConfig so boosts are rebuilt from the new file, and
    	// the old task is cancelled before the new one starts so only one timer keeps running.
    	reloadConfig();
    	loadConfig();
    	task.cancel();
    	startTask();
    }
    
    
	@SuppressWarnings("deprecation")
	private void loadConfig() {
		File configfile = new File(getDataFolder(), "config.yml");
		// The bundled default is copied only when no file exists, so a server's edits are kept.
		if (!configfile.exists())
			saveResource("config.yml", false);
		loadConfigVariables();
		storageFile = new File(getDataFolder(), "storage.yml");
		if (!storageFile.exists())
			try {
				// An empty storage file is made on first run; a creation failure is only printed
				// and loading continues.
				storageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		storage = YamlConfiguration.loadConfiguration(storageFile);
	}
	
	private void loadConfigVariables() {
		boosts.clear();
		ConfigurationSection cs = getConfig().getConfigurationSection("boosts");
		// Each entry needs a numeric multiplier: doubles are read first, ints are widened, and any
		// other value is skipped. Commas become dots because a dot would split the configuration
		// path, so a key 1,5 lands in the map as 1.5.
		if (cs != null)
			for (String key : cs.getKeys(false))
				if (cs.isDouble(key + ".multiplier"))
					boosts.put(key.replace(",", "."), cs.getDouble(key + ".multiplier"));
				else if (cs.isInt(key + ".multiplier"))
					boosts.put(key.replace(",", "."), (double) cs.getInt(key + ".multiplier"));
	}
	
	public Map<String, Double> getBoosts() {
		return boosts;
	}
	
	public double getVanillaActive(Player p, String type) {
		// Returns the neutral 1 for a null player, such as a mob with no killer, or when the
		// category in type is turned off under enabled.vanilla; a null type skips that check, as
		// the action bar task does.
		if (p == null || (type != null && !getConfig().getBoolean("enabled.vanilla." + type, true))) return 1;
		double r = 1, c;
		// Scans the global entry, the per-player UUID entry and, when Kingdoms is enabled, the
		// kingdom entry. An entry counts only while its duration has not passed, and only a
		// multiplier above the running best replaces it. Example: all at 2.0 and player at 3.0,
		// both unexpired, gives 3.0; nothing stored gives 1.
		for (String s : new String[] {"all.vanilla", "player.vanilla." + p.getUniqueId(), isKingdomEnabled() ? ("kingdom.vanilla." + GameManagement.getPlayerManager().getSession(p).getKingdomName()) : ""})
			if (!DateHandler.getTimePast(getStorage().getString(s + ".duration", "00/00/0000 00:00:00")) && (c = getStorage().getDouble(s + ".multiplier", getStorage().getInt(s + ".multiplier", 1))) > r)
				r = c;
		return r;
	}
	
	public double getMcMMOActive(Player p, String type) {
		// Same scan as getVanillaActive but over the mcmmo keys, and it returns 1 at once when
		// mcMMO is not enabled.
		if (!isMcMMOEnabled()) return 1;
		if (p == null || (type != null && !getConfig().getBoolean("enabled.mcmmo." + type, true))) return 1;
		double r = 1, c;
		for (String s : new String[] {"all.mcmmo", "player.mcmmo." + p.getUniqueId(), isKingdomEnabled() ? ("kingdom.mcmmo." + GameManagement.getPlayerManager().getSession(p).getKingdomName()) : ""})
			if (!DateHandler.getTimePast(getStorage().getString(s + ".duration", "00/00/0000 00:00:00")) && (c = getStorage().getDouble(s + ".multiplier", getStorage().getInt(s + ".multiplier", 1))) > r)
				r = c;
		return r;
	}
	
	
	public String getMessage(String def, String code, Object... args) {
		// Looks up language.<code> with def as fallback, replaces %1, %2 and so on with the
		// arguments in order, then turns & colour codes into section codes. Example: &6%1x with
		// 2.0 becomes gold 2.0x.
		String s = getConfig().getString("language." + code, def);
		if (args.length == 0) return ChatColor.translateAlternateColorCodes('&', s);
		for (int i = 0; i < args.length; i++)
			s = s.replace("%" + (i + 1), args[i].toString());
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
	public boolean isKingdomEnabled() {
		return Bukkit.getPluginManager().isPluginEnabled("Kingdoms");
	}
	
	public boolean isMcMMOEnabled() {
		return Bukkit.getPluginManager().isPluginEnabled("mcMMO");
	}
}
