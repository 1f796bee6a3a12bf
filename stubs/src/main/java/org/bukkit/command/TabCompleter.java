package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for Bukkit's TabCompleter. The last argument is the word being typed.
 */
public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
