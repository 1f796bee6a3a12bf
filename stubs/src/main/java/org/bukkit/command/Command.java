package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command: the command that an executor is handed.
 */
public abstract class Command {
}
