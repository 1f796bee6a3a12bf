package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Stand-in for Bukkit's EntityBreedEvent: the player breeds two animals.
 */
public class EntityBreedEvent extends Event {
	public EntityBreedEvent(Player breeder, int exp) {
		super(breeder, exp);
	}

	public LivingEntity getBreeder() {
		return player;
	}

	public int getExperience() {
		return exp;
	}

	/**
	 * Accepts negative XP in this stub, unlike Bukkit, which throws.
	 */
	public void setExperience(int exp) {
		this.exp = exp;
	}
}
