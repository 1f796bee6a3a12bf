/*
 * Routes the plugin's root command to subcommand handlers, matching the first argument to a
 * handler's name without regard to case. The constructor fills two maps. Every subcommand goes
 * into the executor map, and enable and disable also go into the completer map. onCommand passes
 * the whole argument array to the matched executor. With no arguments or no match, it shows the
 * version and help hint instead. Tab completion uses a matching completer, or otherwise suggests
 * subcommand names by prefix.
 */
package com.cylaro.rex.customxpboosts.commands;

import com.cylaro.rex.customxpboosts.CustomXPBoosts;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class MainCMD implements CommandExecutor, TabCompleter {
   private HashMap<String, CommandExecutor> subCommands;
   private HashMap<String, TabCompleter> subCompleters;
   private final CustomXPBoosts plugin;

   public MainCMD(CustomXPBoosts plugin) {
      this.subCommands = Maps.newHashMap();
      this.subCompleters = Maps.newHashMap();
      this.plugin = plugin;
      this.subCommands.put("reload", new ReloadCMD(plugin));
      this.subCommands.put("help", new HelpCMD(plugin));
      this.subCommands.put("list", new ListCMD(plugin));
      this.subCommands.put("nodes", new NodeCMD(plugin));
      this.setCommandAndCompleter("enable", new EnableCMD(plugin));
      this.setCommandAndCompleter("disable", new DisableCMD(plugin));
   }

   public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
      if (args.length == 0) {
         sender.sendMessage(this.plugin.getMessage("&bCustomXpBoosts v1.0\n&bUse &6/%1 help&b to open the help menu.", "commands.main", label));
         return true;
      } else {
         // Linear scan over the map. The keys are distinct lowercase names, so at most one entry
         // can match and HashMap order does not affect the result.
         Iterator<Map.Entry<String, CommandExecutor>> iterator = this.subCommands.entrySet().iterator();

         Map.Entry<String, CommandExecutor> entry;
         do {
            if (!iterator.hasNext()) {
               sender.sendMessage(this.plugin.getMessage("&bCustomXpBoosts v1.0\n&bUse &6/%1 help&b to open the help menu.", "commands.main", label));
               return true;
            }

            entry = iterator.next();
         } while(!entry.getKey().equalsIgnoreCase(args[0]));

         // args still holds the subcommand name at index 0, so each handler sees its own name as
         // args[0].
         return entry.getValue().onCommand(sender, cmd, label, args);
      }
   }

   public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
      if (args.length == 0) {
         // With no arguments, every subcommand name is offered, in HashMap iteration order.
         return new ArrayList<>(this.subCommands.keySet());
      } else {
         Iterator<Map.Entry<String, TabCompleter>> iterator = this.subCompleters.entrySet().iterator();

         Map.Entry<String, TabCompleter> entry;
         do {
            if (!iterator.hasNext()) {
               List<String> tab = Lists.newArrayList();
               // Names are suggested only while the first argument is being typed, so "en" gives
               // ["enable"]. For "reload x", reload has no completer, so the result is an empty
               // list.
               if (args.length == 1) {
                  Iterator<String> names = this.subCommands.keySet().iterator();

                  while(names.hasNext()) {
                     String c = names.next();
                     if (c.toLowerCase().startsWith(args[0].toLowerCase())) {
                        tab.add(c);
                     }
                  }
               }

               return tab;
            }

            entry = iterator.next();
         } while(!entry.getKey().equalsIgnoreCase(args[0]));

         return entry.getValue().onTabComplete(sender, cmd, label, args);
      }
   }

   /**
    * The object must implement both CommandExecutor and TabCompleter. Otherwise a cast throws
    * ClassCastException while MainCMD is being constructed.
    */
   private void setCommandAndCompleter(String name, Object commandAndCompleter) {
      this.subCommands.put(name, (CommandExecutor)commandAndCompleter);
      this.subCompleters.put(name, (TabCompleter)commandAndCompleter);
   }
}
