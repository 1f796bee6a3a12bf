package org.bukkit.projectiles;

/**
 * Stand-in for Bukkit's ProjectileSource: whatever can shoot or throw a projectile.
 */
public interface ProjectileSource {
}
