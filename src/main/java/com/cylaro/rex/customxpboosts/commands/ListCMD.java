/*
 * Lists every boost that has not yet expired, grouped into server-wide, per-player and per-kingdom
 * entries. For each enabled experience type, it reads the storage layout the enable and disable
 * commands write. That layout is all.<type>, player.<type>.<uuid> and kingdom.<type>.<name>, each
 * holding a duration end date and a multiplier. Active entries become ListItem records, which turn
 * the end date into a remaining-time string when built. The groups are then sent in a fixed order:
 * everyone first, then players, then kingdoms.
 */
package com.cylaro.rex.customxpboosts.commands;

import com.cylaro.rex.customxpboosts.CustomXPBoosts;
import com.cylaro.rex.customxpboosts.DateHandler;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;

public class ListCMD implements CommandExecutor {
	private final CustomXPBoosts plugin;

	public ListCMD(CustomXPBoosts plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!sender.hasPermission("xpboosts.list")) {
			sender.sendMessage(plugin.getMessage("&cYou need the permission node &4%1&c to run that command!", "commands.no_permission", "xpboosts.list"));
			return true;
		}

		// Three separate lists let each group be printed under its own heading, and a group with
		// no entries is skipped.
		List<ListItem> all = Lists.newArrayList();
		List<ListItem> players = Lists.newArrayList();
		List<ListItem> kingdoms = Lists.newArrayList();

		// Types are visited vanilla first, then mcmmo, which sets the order of lines within each
		// group.
		for (String type : plugin.isMcMMOEnabled() ? new String[]{"vanilla", "mcmmo"} : new String[]{"vanilla"}) {
			// Only entries whose end date has not passed are shown; disabled boosts have no
			// duration key and take the fallback date string instead.
			if (!DateHandler.getTimePast(plugin.getStorage().getString("all." + type + ".duration", "00/00/0000 00:00:00"))) {
				all.add(new ListItem(type, plugin.getStorage().getDouble("all." + type + ".multiplier", plugin.getStorage().getInt("all." + type + "multiplier", 1)), "", plugin.getStorage().getString("all." + type + ".duration", "00/00/0000 00:00:00")));
			}

			// The section is null when no player boost of this type was ever stored, so it is
			// checked before its keys are read.
			ConfigurationSection playersSection = plugin.getStorage().getConfigurationSection("player." + type);
			if (playersSection != null) {
				for (String p : playersSection.getKeys(false)) {
					if (!DateHandler.getTimePast(playersSection.getString(p + ".duration", "00/00/0000 00:00:00"))) {
						String displayName = p;
						// Each key here must be a UUID string, because UUID.fromString throws
						// IllegalArgumentException on anything else and that would abort the
						// command.
						OfflinePlayer op = Bukkit.getOfflinePlayer(UUID.fromString(p));
						if (op != null) {
							displayName = op.getName();
						}
						players.add(new ListItem(type, playersSection.getDouble(p + ".multiplier", playersSection.getInt(p + "multiplier", 1)), displayName, playersSection.getString(p + ".duration", "00/00/0000 00:00:00")));
					}
				}
			}

			ConfigurationSection kingdomsSection = plugin.getStorage().getConfigurationSection("kingdom." + type);
			if (kingdomsSection != null) {
				// Kingdom keys are the kingdom names themselves, so they are shown as stored with
				// no lookup.
				for (String p : kingdomsSection.getKeys(false)) {
					if (!DateHandler.getTimePast(kingdomsSection.getString(p + ".duration", "00/00/0000 00:00:00"))) {
						kingdoms.add(new ListItem(type, kingdomsSection.getDouble(p + ".multiplier", kingdomsSection.getInt(p + "multiplier", 1)), p, kingdomsSection.getString(p + ".duration", "00/00/0000 00:00:00")));
					}
				}
			}
		}

		// A single message covers the case where all three groups are empty, instead of printing
		// no output at all.
		if (all.size() == 0 && players.size() == 0 && kingdoms.size() == 0) {
			sender.sendMessage(plugin.getMessage("&cThere are no active boosts.", "commands.list.nothing"));
			return true;
		}

		if (all.size() != 0) {
			sender.sendMessage(plugin.getMessage("&2Active boosts for everyone:", "commands.list.all"));
			for (ListItem li : all) {
				sender.sendMessage(plugin.getMessage("&6%1&b experience has an active &6%2x&b multiplier for the next &6%3&b!", "commands.list.all_format", li.getType(), li.getMultiplier(), li.getTime()));
			}
		}

		if (players.size() != 0) {
			sender.sendMessage(plugin.getMessage("&2Active boosts for players:", "commands.list.players"));
			for (ListItem li : players) {
				sender.sendMessage(plugin.getMessage("&6%1&b experience has an active &6%2x&b multiplier for player &6%3&b for the next &6%4&b!", "commands.list.player_format", li.getType(), li.getMultiplier(), li.getWho(), li.getTime()));
			}
		}

		if (kingdoms.size() != 0) {
			sender.sendMessage(plugin.getMessage("&2Active boosts for kingdoms:", "commands.list.kingdoms"));
			for (ListItem li : kingdoms) {
				sender.sendMessage(plugin.getMessage("&6%1&b experience has an active &6%2x&b multiplier for kingdom &6%3&b for the next &6%4&b!", "commands.list.kingdom_format", li.getType(), li.getMultiplier(), li.getWho(), li.getTime()));
			}
		}

		return true;
	}

	/**
	 * Inner class so it can use the enclosing command's plugin for message lookups and time
	 * formatting.
	 */
	private class ListItem {
		private final String type, time;
		private final double multiplier;
		private final String who;

		public ListItem(String type, double multiplier, String who, String end) {
			this.type = plugin.getMessage(type, "commands." + type);
			this.multiplier = multiplier;
			this.who = who;
			// The remaining time is fixed when the item is built, as the seconds from now until
			// the end date, formatted through the plugin.
			this.time = DateHandler.toString(plugin, DateHandler.getSecsTill(end));
		}

		public String getType() {
			return type;
		}

		public double getMultiplier() {
			return multiplier;
		}

		public String getWho() {
			return who;
		}

		public String getTime() {
			return time;
		}
	}
}
