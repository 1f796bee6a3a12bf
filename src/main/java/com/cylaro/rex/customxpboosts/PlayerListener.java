/*
 * Scales vanilla experience from mob kills, block breaking, thrown bottles, furnace extraction and
 * fishing by the player's vanilla multiplier for that category. Handlers run at HIGHEST priority
 * so they see the amount left by earlier listeners. The product is truncated to an int, so 7 XP at
 * 1.5 drops 10.
 */
package com.cylaro.rex.customxpboosts;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ExpBottleEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.player.PlayerFishEvent;

public class PlayerListener implements Listener {
	private final CustomXPBoosts m;
	
	public PlayerListener(CustomXPBoosts pl) {
		m = pl;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onXpGet(EntityDeathEvent e) {
		// getKiller is null for deaths no player caused, and getVanillaActive then returns 1,
		// which leaves the drop unchanged.
		e.setDroppedExp((int) (e.getDroppedExp() * m.getVanillaActive(e.getEntity().getKiller(), "mob_kills")));
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockMine(BlockBreakEvent e) {
		if (!e.isCancelled())
			e.setExpToDrop((int) (e.getExpToDrop() * m.getVanillaActive(e.getPlayer(), "mining")));
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onExpBottleThrown(ExpBottleEvent e) {
		// Only bottles thrown by a player are boosted, and any other shooter keeps the normal
		// amount.
		if (e.getEntity().getShooter() == null || !(e.getEntity().getShooter() instanceof Player)) return;
		e.setExperience((int) (e.getExperience() * m.getVanillaActive((Player) e.getEntity().getShooter(), "xp_bottle")));
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onFurnanceExtract(FurnaceExtractEvent e) {
		e.setExpToDrop((int) (e.getExpToDrop() * m.getVanillaActive(e.getPlayer(), "furnace")));
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onFish(PlayerFishEvent e) {
		if (!e.isCancelled())
			e.setExpToDrop((int) (e.getExpToDrop() * m.getVanillaActive(e.getPlayer(), "fishing")));
	}
	
}
