package org.bukkit.craftbukkit.v1_8_R3;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.PlayerConnection;
import org.bukkit.entity.Player;

/**
 * Stand-in for a player of the Bukkit 1.8 server. It is its own handle: getHandle() leads to
 * playerConnection, as on the real server. What it is sent prints as "[<player>] ...".
 */
public class CraftPlayer implements Player {
	private final String name;
	private final PrintStream out;
	public final PlayerConnection playerConnection;
	boolean online, op;

	CraftPlayer(String name, PrintStream out) {
		this.name = name;
		this.out = out;
		playerConnection = new PlayerConnection(name, out);
	}

	public CraftPlayer getHandle() {
		return this;
	}

	@Override
	public String getName() {
		return name;
	}

	/** The id of an offline-mode server, so it stays the same across restarts. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	/** An operator has every permission, anybody else none. */
	@Override
	public boolean hasPermission(String node) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message.replace("\n", "\n[" + name + "] "));
	}

	@Override
	public Player getKiller() {
		return null;
	}
}
