/*
 * Shows the plugin's permission nodes to senders holding xpboost.nodes, and otherwise names the
 * node they lack.
 */
package com.cylaro.rex.customxpboosts.commands;

import com.cylaro.rex.customxpboosts.CustomXPBoosts;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class NodeCMD implements CommandExecutor {
   private final CustomXPBoosts plugin;

   public NodeCMD(CustomXPBoosts plugin) {
      this.plugin = plugin;
   }

   public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
      if (sender.hasPermission("xpboost.nodes")) {
         // The text is the default handed to getMessage together with the key "commands.nodes".
         // The message sent is whatever getMessage returns for them.
         sender.sendMessage(this.plugin.getMessage("&6xpboost.* &bAbility to use all commands from the plugin.\n&6xpboost.reload &bAbility to reload the plugin.\n&6xpboost.help &bAbility to list all commands for the plugin.\n&6xpboost.nodes &bAbility to list all nodes for the plugin.\n&6xpboost.list &bAbility to list all active xp boosts.\n&6xpboost.enable &bAbility to enable xp boosts.\n&6xpboost.disable &bAbility to disable xp boosts.", "commands.nodes", label));
      } else {
         sender.sendMessage(this.plugin.getMessage("&cYou need the permission node &4%1&c to run that command!", "commands.no_permission", "xpboost.nodes"));
      }

      // Returning true in both branches stops Bukkit from printing the command's usage text, even
      // when permission is denied.
      return true;
   }
}
