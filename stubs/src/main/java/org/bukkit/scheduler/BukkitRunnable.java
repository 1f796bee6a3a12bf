package org.bukkit.scheduler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's BukkitRunnable: a task that the server runs in ticks of 50 ms. A run holds
 * the server, so it never overlaps a console command.
 */
public abstract class BukkitRunnable implements Runnable {
	private volatile boolean cancelled;
	private ScheduledFuture<?> task;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Server server = plugin.getServer();
		task = server.getScheduler().scheduleAtFixedRate(() -> {
			synchronized (server) {
				if (!cancelled)
					run();
			}
		}, delay * 50, period * 50, TimeUnit.MILLISECONDS);
	}

	public void cancel() {
		cancelled = true;
		task.cancel(false);
	}
}
