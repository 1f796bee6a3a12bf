package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

/**
 * Stand-in for Bukkit's ThrownExpBottle: a thrown bottle o' enchanting.
 */
public interface ThrownExpBottle {
	ProjectileSource getShooter();
}
