/*
 * Multiplies mcMMO raw XP gains by the player's mcMMO multiplier, keyed as child.<skill> or
 * parent.<skill> in lower case so each skill can be turned off under enabled.mcmmo; it is
 * registered only when mcMMO is enabled.
 */
package com.cylaro.rex.customxpboosts;

import com.gmail.nossr50.events.experience.McMMOPlayerXpGainEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PlayerListenerMcMMO implements Listener {
	private final CustomXPBoosts m;
	
	public PlayerListenerMcMMO(CustomXPBoosts pl) {
		m = pl;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onMcMMOExperienceChange(McMMOPlayerXpGainEvent e) {
		if (!e.isCancelled())
			e.setRawXpGained((float) (e.getRawXpGained() * m.getMcMMOActive(e.getPlayer(), (e.getSkill().isChildSkill() ? "child." : "parent.") + e.getSkill().getName().toLowerCase())));
	}
}
