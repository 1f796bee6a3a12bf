/*
 * Boosts breeding XP by the breeder's vanilla multiplier under breeding_animals and skips
 * cancelled events and breeders that are not players; the plugin registers it apart from the main
 * listener.
 */
package com.cylaro.rex.customxpboosts;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityBreedEvent;

public class PlayerListener_1_9 implements Listener {
	private final CustomXPBoosts m;
	
	public PlayerListener_1_9(CustomXPBoosts pl) {
		m = pl;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onMobBreeding(EntityBreedEvent e) {
		if (!e.isCancelled() && e.getBreeder() instanceof Player)
			e.setExperience((int) (e.getExperience() * m.getVanillaActive((Player) e.getBreeder(), "breeding_animals")));
	}
}
