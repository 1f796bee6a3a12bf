/*
 * Sends a permitted user one message listing the plugin's subcommands and their usage, or a
 * permission message to anyone else.
 */
package com.cylaro.rex.customxpboosts.commands;

import com.cylaro.rex.customxpboosts.CustomXPBoosts;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HelpCMD implements CommandExecutor {
	private final CustomXPBoosts plugin;

	public HelpCMD(CustomXPBoosts plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Each %1 in the help text is filled with the label the sender typed, so the usage lines
		// show whichever alias was used; the text can be replaced through the commands.help
		// message key.
		if (sender.hasPermission("xpboost.help"))
			sender.sendMessage(plugin.getMessage("&6/%1 reload &bAllows permitted users to reload the plugin.\n" +
					"&6/%1 help &bYou are here.\n" +
					"&6/%1 list &bAllows permitted users to see which boosts are currently active.\n" +
					"&6/%1 nodes &bShows a list of permission nodes for the plugin.\n" +
					"&6/%1 enable <mcmmo/vanilla> <boost> <time> [<player/kingdom> <value (player name or kingdom name)>] &bEnable a specific boost. Duration example: d# or h#m# or d#h#m# or any combo of the 3.\n" +
					"&6/%1 disable <mcmmo/vanilla> <time> [<player/kingdom> <value (player name or kingdom name)>] &bDisable a specific boost. Duration example: d# or h#m# or d#h#m# or any combo of the 3.", "commands.help", label));
		else
			sender.sendMessage(plugin.getMessage("&cYou need the permission node &4%1&c to run that command!", "commands.no_permission", "xpboost.help"));
		return true;
	}
}
