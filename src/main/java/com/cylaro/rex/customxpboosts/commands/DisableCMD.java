/*
 * Handles the disable subcommand, which shortens a stored XP boost or clears it. onCommand checks
 * the argument count and permission, then validates the experience type. It can narrow the target
 * to one online player or a kingdom, builds a storage path, takes the given duration off the
 * stored end date and saves storage. onTabComplete suggests values for the same positions: the
 * type at index 1, the target type at index 3 and a name at index 4.
 */
package com.cylaro.rex.customxpboosts.commands;

import com.cylaro.rex.customxpboosts.CustomXPBoosts;
import com.cylaro.rex.customxpboosts.DateHandler;
import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.renvaro.constants.kingdom.OfflineKingdom;
import org.renvaro.manager.game.GameManagement;

public class DisableCMD implements CommandExecutor, TabExecutor {
	private final CustomXPBoosts plugin;

	public DisableCMD(CustomXPBoosts plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// args[0] is the subcommand itself, so the type and duration (indices 1 and 2) must
		// follow; this count check runs before the permission check.
		if (args.length < 3) {
			sender.sendMessage(plugin.getMessage("&cCorrect usage: /%1 disable <mcmmo/vanilla> <duration> [<player/kingdom> <value (player name or kingdom name)>]", "commands.disable.missing_args", label));
			return true;
		}

		if (!sender.hasPermission("xpboosts.disable")) {
			sender.sendMessage(plugin.getMessage("&cYou need the permission node &4%1&c to run that command!", "commands.no_permission", "xpboosts.disable"));
			return true;
		}

		String type = args[1].toLowerCase();
		// vanilla is always accepted, but mcmmo only when the plugin reports mcMMO enabled;
		// otherwise it falls through to the invalid-type message at the end.
		if ((plugin.isMcMMOEnabled() && type.equalsIgnoreCase("mcmmo")) || type.equalsIgnoreCase("vanilla")) {
			// By default the boost is server-wide, and the empty target makes the path end right
			// after the type.
			String targetType = "all";
			String target = "";
			String targetDisplay = plugin.getMessage("&6all", "commands.disable.all");
			// Narrowing needs both a target type (index 3) and a value (index 4); with only four
			// arguments the all-scope path is kept.
			if (args.length > 4) {
				targetType = args[3].toLowerCase();
				if (targetType.equalsIgnoreCase("player")) {
					Player p = Bukkit.getPlayer(args[4]);
					if (p == null || !p.isOnline()) {
						sender.sendMessage(plugin.getMessage("&cPlayer &4%1&c not found!", "commands.player_not_found", args[4]));
						return true;
					}

					// Player entries are keyed by UUID, not name, and the trailing dot lets key
					// names be appended directly.
					target = p.getUniqueId() + ".";
					targetType = "player";
					targetDisplay = plugin.getMessage("player &6%1", "commands.disable.player", p.getName());
				} else if (targetType.equalsIgnoreCase("kingdom") && plugin.isKingdomEnabled()) {
					OfflineKingdom k = GameManagement.getKingdomManager().getOfflineKingdom(args[4]);
					if (k == null) {
						sender.sendMessage(plugin.getMessage("&cKingdom &4%1&c not found!", "commands.kingdom_not_found", args[4]));
						return true;
					}

					target = k.getKingdomName() + ".";
					targetType = "kingdom";
					targetDisplay = plugin.getMessage("kingdom &6%1", "commands.disable.kingdom", k.getKingdomName());
				} else if (targetType.equalsIgnoreCase("kingdom_player") && plugin.isKingdomEnabled()) {
					Player p = Bukkit.getPlayer(args[4]);
					if (p == null || !p.isOnline()) {
						sender.sendMessage(plugin.getMessage("&cPlayer &4%1&c not found!", "commands.player_not_found", args[4]));
						return true;
					}
					// Looks up the online player's own kingdom and files the change under the
					// kingdom scope, so it edits the same entry as naming that kingdom directly.
					OfflineKingdom k = GameManagement.getPlayerManager().getSession(p).getKingdom();
					if (k == null) {
						sender.sendMessage(plugin.getMessage("&cKingdom &4%1&c not found!", "commands.kingdom_not_found", args[4]));
						return true;
					}
					target = k.getKingdomName() + ".";
					targetType = "kingdom";
					targetDisplay = plugin.getMessage("kingdom &6%1", "commands.enable.kingdom", k.getKingdomName());
				} else {
					sender.sendMessage(plugin.getMessage("&4%1&c is not a valid target type. Available types: &4player&c and &4kingdom&c!", "commands.incorrect_target_type", targetType));
					return true;
				}
			}
			// Example: vanilla for a player with UUID u gives "player.vanilla.u.", so the keys are
			// "player.vanilla.u.duration" and "player.vanilla.u.multiplier"; the all scope gives
			// "all.vanilla.duration".
			String path = targetType + "." + type + "." + target;

			// The duration argument is parsed into three time parts, which are subtracted from the
			// stored end date; an entry with no stored date uses the fallback date string.
			int[] time = DateHandler.getTime(args[2]);
			String date = DateHandler.removeTime(plugin.getStorage().getString(path + "duration", "00/00/0000 00:00:00"), time[0], time[1], time[2]);
			int total = DateHandler.getSecsTill(date);
			// A negative count of seconds left means the shortened end date has already passed, so
			// the entry is deleted rather than keeping an old date.
			boolean remove = total < 0;
			plugin.getStorage().set(path + "duration", (remove ? null : date));
			// Nulling both keys removes the boost from storage, so the list command no longer
			// finds it.
			if (remove) plugin.getStorage().set(path + "multiplier", null);
			plugin.saveStorage();

			if (remove) {
				sender.sendMessage(plugin.getMessage("&bXpBoost for &6%1&b has been disabled for %2&b!", "commands.disable.success", plugin.getMessage(type, "commands." + type), targetDisplay));
			} else {
				sender.sendMessage(plugin.getMessage("&bXpBoost for &6%1&b has been reduced to &6%2&b seconds for %3&b!", "commands.disable.set", plugin.getMessage(type, "commands." + type), DateHandler.toString(plugin, total),targetDisplay));
			}

			return true;
		}
		sender.sendMessage(plugin.getMessage("&4%1&c is not a valid multiplier type. Available types: &4mcmmo&c and &4vanilla&c!", "commands.incorrect_type", type));
		return true;
	}

	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		List<String> tab = Lists.newArrayList();

		if (args.length == 2) {
			for (String type : plugin.isMcMMOEnabled() ? new String[]{"mcmmo", "vanilla"} : new String[]{"vanilla"}) {
				if (type.toLowerCase().startsWith(args[1].toLowerCase())) tab.add(type);
			}
		}

		if (args.length == 4) {
			for (String type : plugin.isKingdomEnabled() ? new String[]{"player", "kingdom", "kingdom_player"} : new String[]{"player"}) {
				if (type.toLowerCase().startsWith(args[3].toLowerCase())) tab.add(type);
			}
		}

		// Player suggestions come only from online players, which matches the command's rule that
		// the player must be online; kingdom suggestions come from every known kingdom.
		if (args.length == 5) {
			if (args[3].equalsIgnoreCase("player") || (plugin.isKingdomEnabled() && args[3].equalsIgnoreCase("kingdom_player"))) {
				for (Player p : Bukkit.getOnlinePlayers()) {
					if (p.getName().toLowerCase().startsWith(args[4].toLowerCase())) {
						tab.add(p.getName());
					}
				}
				return tab;
			} else if (plugin.isKingdomEnabled() && args[3].equalsIgnoreCase("kingdom")) {
				for (OfflineKingdom k : GameManagement.getKingdomManager().getKingdomList().values()) {
					if (k.getKingdomName().toLowerCase().startsWith(args[4].toLowerCase())) {
						tab.add(k.getKingdomName());
					}
				}
				return tab;
			}
		}

		return tab;
	}
}
