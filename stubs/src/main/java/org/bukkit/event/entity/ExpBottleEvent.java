package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownExpBottle;
import org.bukkit.event.Event;

/**
 * Stand-in for Bukkit's ExpBottleEvent: a bottle o' enchanting that the player threw breaks.
 */
public class ExpBottleEvent extends Event {
	public ExpBottleEvent(Player shooter, int exp) {
		super(shooter, exp);
	}

	/** The bottle, whose shooter is the player. */
	public ThrownExpBottle getEntity() {
		return () -> player;
	}

	public int getExperience() {
		return exp;
	}

	public void setExperience(int exp) {
		this.exp = exp;
	}
}
