package org.bukkit.command;

/**
 * Stand-in for Bukkit's PluginCommand: a command from a plugin.yml, run by its executor.
 */
public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	/** Shown when the executor returns false, with "<command>" replaced by the label. */
	public String getUsage() {
		return usage;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
