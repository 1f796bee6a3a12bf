package org.bukkit.event;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's Event. The stand-in's events share this: the player behind the event, the
 * XP it carries and whether it was cancelled.
 */
public abstract class Event {
	protected final Player player;
	/** What the event's own getters and setters read and write; the console prints it. */
	public int exp;
	private boolean cancelled;

	protected Event(Player player, int exp) {
		this.player = player;
		this.exp = exp;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
