package org.bukkit.command;

/**
 * Stand-in for Bukkit's TabExecutor: both an executor and a completer.
 */
public interface TabExecutor extends CommandExecutor, TabCompleter {
}
