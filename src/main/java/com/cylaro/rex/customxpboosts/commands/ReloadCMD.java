/*
 * Reloads the plugin for senders holding xpboost.reload and confirms it, otherwise reports the
 * missing node.
 */
package com.cylaro.rex.customxpboosts.commands;

import com.cylaro.rex.customxpboosts.CustomXPBoosts;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCMD implements CommandExecutor {
   private final CustomXPBoosts plugin;

   public ReloadCMD(CustomXPBoosts plugin) {
      this.plugin = plugin;
   }

   public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
      if (sender.hasPermission("xpboost.reload")) {
         // The reload runs before the confirmation is fetched, so getMessage is called only after
         // the reload.
         this.plugin.reload();
         sender.sendMessage(this.plugin.getMessage("&aPlugin reloaded", "commands.reload", label));
      } else {
         sender.sendMessage(this.plugin.getMessage("&cYou need the permission node &4%1&c to run that command!", "commands.no_permission", "xpboost.reload"));
      }

      return true;
   }
}
