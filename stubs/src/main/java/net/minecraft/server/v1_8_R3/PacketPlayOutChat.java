package net.minecraft.server.v1_8_R3;

/**
 * Stand-in for the Minecraft 1.8 server's chat packet: a text and where it shows (2: the action
 * bar).
 */
public class PacketPlayOutChat implements Packet {
	final IChatBaseComponent component;
	final byte position;

	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		this.component = component;
		this.position = position;
	}
}
