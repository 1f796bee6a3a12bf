package org.bukkit.potion;

/**
 * Stand-in for Bukkit's PotionEffectType: the effect types that the plug-in names.
 */
public enum PotionEffectType {
	SPEED, FAST_DIGGING, JUMP, INCREASE_DAMAGE, REGENERATION, DAMAGE_RESISTANCE
}
