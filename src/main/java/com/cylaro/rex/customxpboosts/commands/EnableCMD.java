/*
 * Handles the enable subcommand, which starts or extends an XP boost with a multiplier from the
 * plugin's configured boosts. onCommand checks the arguments and permission, validates the type
 * and resolves the boost name to its multiplier. It optionally narrows the target to a player or a
 * kingdom, then writes the new end date and multiplier under a storage path and saves. The target
 * resolution and path layout match the disable command, so both commands edit the same entries.
 * onTabComplete suggests the type, boost name, target type and target name by argument position.
 */
package com.cylaro.rex.customxpboosts.commands;

import com.cylaro.rex.customxpboosts.CustomXPBoosts;
import com.cylaro.rex.customxpboosts.DateHandler;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.renvaro.constants.kingdom.OfflineKingdom;
import org.renvaro.manager.game.GameManagement;

public class EnableCMD implements CommandExecutor, TabCompleter {
	private final CustomXPBoosts plugin;

	public EnableCMD(CustomXPBoosts plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// args[0] is the subcommand, so the type, boost name and duration must occupy indices 1 to
		// 3.
		if (args.length < 4) {
			sender.sendMessage(plugin.getMessage("&cCorrect usage: /%1 enable <mcmmo/vanilla> <multiplier> <duration> [<player/kingdom> <value (player name or kingdom name)>]", "commands.enable.missing_args", label));
			return true;
		}

		if (!sender.hasPermission("xpboosts.enable")) {
			sender.sendMessage(plugin.getMessage("&cYou need the permission node &4%1&c to run that command!", "commands.no_permission", "xpboosts.enable"));
			return true;
		}

		String type = args[1].toLowerCase();
		// mcmmo counts only while the plugin reports mcMMO enabled; vanilla is always valid.
		if ((plugin.isMcMMOEnabled() && type.equalsIgnoreCase("mcmmo")) || type.equalsIgnoreCase("vanilla")) {
			double multiplier = -1;
			// Boost names are matched case-insensitively against the configured map, and the first
			// match wins; -1 serves as the not-found marker.
			for (Map.Entry<String, Double> entry : plugin.getBoosts().entrySet()) {
				if (args[2].equalsIgnoreCase(entry.getKey())) {
					multiplier = entry.getValue();
					break;
				}
			}

			if (multiplier == -1) {
				sender.sendMessage(plugin.getMessage("&cMultiplier &4%1&c not found!", "commands.enable.multiplier_not_found", args[2]));
				return true;
			}

			String targetType = "all";
			String target = "";
			String targetDisplay = plugin.getMessage("&6all", "commands.enable.all");
			// A target needs both its type (index 4) and its value (index 5); otherwise the boost
			// applies to everyone.
			if (args.length > 5) {
				targetType = args[4].toLowerCase();
				if (targetType.equalsIgnoreCase("player")) {
					Player p = Bukkit.getPlayer(args[5]);
					if (p == null || !p.isOnline()) {
						sender.sendMessage(plugin.getMessage("&cPlayer &4%1&c not found!", "commands.player_not_found", args[5]));
						return true;
					}

					target = p.getUniqueId() + ".";
					targetType = "player";
					targetDisplay = plugin.getMessage("player &6%1", "commands.enable.player", p.getName());
				} else if (targetType.equalsIgnoreCase("kingdom") && plugin.isKingdomEnabled()) {
					OfflineKingdom k = GameManagement.getKingdomManager().getOfflineKingdom(args[5]);
					if (k == null) {
						sender.sendMessage(plugin.getMessage("&cKingdom &4%1&c not found!", "commands.kingdom_not_found", args[5]));
						return true;
					}

					target = k.getKingdomName() + ".";
					targetType = "kingdom";
					targetDisplay = plugin.getMessage("kingdom &6%1", "commands.enable.kingdom", k.getKingdomName());
				} else if (targetType.equalsIgnoreCase("kingdom_player") && plugin.isKingdomEnabled()) {
					Player p = Bukkit.getPlayer(args[5]);
					if (p == null || !p.isOnline()) {
						sender.sendMessage(plugin.getMessage("&cPlayer &4%1&c not found!", "commands.player_not_found", args[5]));
						return true;
					}
					// Uses the named player's current kingdom and stores the boost under the
					// kingdom scope, the same entry a direct kingdom target would use.
					OfflineKingdom k = GameManagement.getPlayerManager().getSession(p).getKingdom();
					if (k == null) {
						sender.sendMessage(plugin.getMessage("&cKingdom &4%1&c not found!", "commands.kingdom_not_found", args[5]));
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
			// Example: mcmmo for kingdom K gives "kingdom.mcmmo.K.", which holds the keys
			// "duration" and "multiplier".
			String path = targetType + "." + type + "." + target;

			// The duration argument becomes three time parts that are added either to now or to
			// the stored end date.
			int[] time = DateHandler.getTime(args[3]);
			// An expired boost starts fresh from now; an active one gets extended
			boolean expired = DateHandler.getTimePast(plugin.getStorage().getString(path + "duration", "00/00/0000 00:00:00"));
			String date = expired ? DateHandler.addTime(time[0], time[1], time[2]) : DateHandler.addToDate(plugin.getStorage().getString(path + "duration", "00/00/0000 00:00:00"), time[0], time[1], time[2]);
			// The remaining seconds are computed from the stored end date, so on an extension the
			// message shows the combined total, not just the added time.
			int total = DateHandler.getSecsTill(date);

			plugin.getStorage().set(path + "duration", date);
			// The multiplier is overwritten even while a boost is active, so an extension always
			// takes the newly chosen multiplier.
			plugin.getStorage().set(path + "multiplier", multiplier);

			// Saving immediately keeps the boost across restarts.
			plugin.saveStorage();

			sender.sendMessage(plugin.getMessage("&bXpBoost for &6%1&b is now enabled for %2&b with a total of &6%3&b!", "commands.enable.success", plugin.getMessage(type, "commands." + type), targetDisplay, DateHandler.toString(plugin, total)));
			return true;
		}
		sender.sendMessage(plugin.getMessage("&4%1&c is not a valid multiplier type. Available types: &4mcmmo&c and &4vanilla&c!", "commands.incorrect_type", type));
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		List<String> tab = Lists.newArrayList();

		// Every suggestion list filters by case-insensitive prefix of the argument being typed;
		// kingdom options appear only when kingdom support is on.
		if (args.length == 2) {
			for (String type : plugin.isMcMMOEnabled() ? new String[]{"mcmmo", "vanilla"} : new String[]{"vanilla"}) {
				if (type.toLowerCase().startsWith(args[1].toLowerCase())) tab.add(type);
			}
		}

		// Offers the configured boost names, the same keys the multiplier lookup matches against.
		if (args.length == 3) {
			for (String type : plugin.getBoosts().keySet()) {
				if (type.toLowerCase().startsWith(args[2].toLowerCase())) tab.add(type);
			}
		}

		if (args.length == 5) {
			for (String type : plugin.isKingdomEnabled() ? new String[]{"player", "kingdom", "kingdom_player"} : new String[]{"player"}) {
				if (type.toLowerCase().startsWith(args[4].toLowerCase())) tab.add(type);
			}
		}

		// The name suggestion depends on the target type typed at index 4: player and
		// kingdom_player list online players, and kingdom lists all known kingdoms.
		if (args.length == 6) {
			if (args[4].equalsIgnoreCase("player") || (plugin.isKingdomEnabled() && args[4].equalsIgnoreCase("kingdom_player"))) {
				for (Player p : Bukkit.getOnlinePlayers()) {
					if (p.getName().toLowerCase().startsWith(args[5].toLowerCase())) {
						tab.add(p.getName());
					}
				}
				return tab;
			} else if (plugin.isKingdomEnabled() && args[4].equalsIgnoreCase("kingdom")) {
				for (OfflineKingdom k : GameManagement.getKingdomManager().getKingdomList().values()) {
					if (k.getKingdomName().toLowerCase().startsWith(args[5].toLowerCase())) {
						tab.add(k.getKingdomName());
					}
				}
				return tab;
			}
		}

		return tab;
	}
}
