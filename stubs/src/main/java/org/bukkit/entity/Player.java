package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Stand-in for Bukkit's Player: an online player, who can run commands, kill, throw and breed.
 */
public interface Player extends OfflinePlayer, LivingEntity, ProjectileSource, CommandSender {
}
