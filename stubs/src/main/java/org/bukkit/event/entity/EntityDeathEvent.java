package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Stand-in for Bukkit's EntityDeathEvent: a mob that the player killed dies and drops XP.
 */
public class EntityDeathEvent extends Event {
	public EntityDeathEvent(Player killer, int exp) {
		super(killer, exp);
	}

	/** The mob, whose killer is the player. */
	public LivingEntity getEntity() {
		return () -> player;
	}

	public int getDroppedExp() {
		return exp;
	}

	public void setDroppedExp(int exp) {
		this.exp = exp;
	}
}
