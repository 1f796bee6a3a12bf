package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for Bukkit's Server: what the plug-in and the stand-in's own classes ask of it.
 */
public interface Server {
	Collection<? extends Player> getOnlinePlayers();

	/** The online player of that name (any case), or null. */
	Player getPlayer(String name);

	/** The known player with that id, or null. */
	OfflinePlayer getOfflinePlayer(UUID id);

	PluginManager getPluginManager();

	/** Runs the timers of BukkitRunnable. */
	ScheduledExecutorService getScheduler();
}
