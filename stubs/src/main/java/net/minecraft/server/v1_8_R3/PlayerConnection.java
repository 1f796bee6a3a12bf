package net.minecraft.server.v1_8_R3;

import java.io.PrintStream;

/**
 * Stand-in for the Minecraft 1.8 server's connection to a player: a sent chat packet is printed
 * as "[<player>] <text>", or "[<player> action bar] <text>".
 */
public class PlayerConnection {
	private final String name;
	private final PrintStream out;

	public PlayerConnection(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public void sendPacket(Packet packet) {
		PacketPlayOutChat chat = (PacketPlayOutChat) packet;
		out.println("[" + name + (chat.position == 2 ? " action bar] " : "] ") + chat.component.getText());
	}
}
