package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Stand-in for Bukkit's FurnaceExtractEvent: a player takes the smelted items out of a furnace.
 */
public class FurnaceExtractEvent extends Event {
	public FurnaceExtractEvent(Player player, int exp) {
		super(player, exp);
	}

	public int getExpToDrop() {
		return exp;
	}

	public void setExpToDrop(int exp) {
		this.exp = exp;
	}
}
