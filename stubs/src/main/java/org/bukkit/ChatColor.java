package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for Bukkit's ChatColor: colour and format codes written with another character become
 * § codes.
 */
public final class ChatColor {
	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(alt)) + "(?=[0-9A-Fa-fK-Ok-oRr])", "\u00A7");
	}
}
