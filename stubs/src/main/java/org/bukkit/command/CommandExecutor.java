package org.bukkit.command;

/**
 * Stand-in for Bukkit's CommandExecutor.
 */
public interface CommandExecutor {
	/** Returns false to have the usage shown. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
