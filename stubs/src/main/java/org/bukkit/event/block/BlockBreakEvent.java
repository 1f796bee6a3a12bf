package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Stand-in for Bukkit's BlockBreakEvent: a player breaks a block that drops XP.
 */
public class BlockBreakEvent extends Event {
	public BlockBreakEvent(Player player, int exp) {
		super(player, exp);
	}

	public int getExpToDrop() {
		return exp;
	}

	public void setExpToDrop(int exp) {
		this.exp = exp;
	}
}
