package org.bukkit.entity;

/**
 * Stand-in for Bukkit's LivingEntity: a mob or a player.
 */
public interface LivingEntity {
	/** The player who killed this entity, or null. */
	Player getKiller();
}
