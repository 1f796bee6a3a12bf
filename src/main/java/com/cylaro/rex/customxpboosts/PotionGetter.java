/*
 * Translates between six lowercase config names and Bukkit potion effect types, in both
 * directions.
 */
package com.cylaro.rex.customxpboosts;

import org.bukkit.potion.PotionEffectType;

public class PotionGetter {
	
	public static PotionEffectType getPotionType(String type) {
		// Names must match exactly and are case-sensitive, so any other name returns null, and a
		// null name throws from the string switch.
		switch (type) {
			case "speed":
				return PotionEffectType.SPEED;
			case "haste":
				return PotionEffectType.FAST_DIGGING;
			case "jumpboost":
				return PotionEffectType.JUMP;
			case "strength":
				return PotionEffectType.INCREASE_DAMAGE;
			case "regeneration":
				return PotionEffectType.REGENERATION;
			case "resistance":
				return PotionEffectType.DAMAGE_RESISTANCE;
			default: {
				return null;
			}
		}
	}
	
	public static String getTypePotion(PotionEffectType pet) {
		// Reverse lookup, where a type outside the six gives an empty string.
		if (pet.equals(PotionEffectType.FAST_DIGGING))
			return "haste";
		else if (pet.equals(PotionEffectType.SPEED))
			return "speed";
		else if (pet.equals(PotionEffectType.JUMP))
			return "jumpboost";
		else if (pet.equals(PotionEffectType.DAMAGE_RESISTANCE))
			return "resistance";
		else if (pet.equals(PotionEffectType.INCREASE_DAMAGE))
			return "strength";
		else if (pet.equals(PotionEffectType.REGENERATION))
			return "regeneration";
		else
			return "";
	}
}
