package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Stand-in for Bukkit's PlayerFishEvent: a player catches a fish.
 */
public class PlayerFishEvent extends Event {
	public PlayerFishEvent(Player player, int exp) {
		super(player, exp);
	}

	public int getExpToDrop() {
		return exp;
	}

	public void setExpToDrop(int exp) {
		this.exp = exp;
	}
}
