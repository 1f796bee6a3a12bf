package net.minecraft.server.v1_8_R3;

/**
 * Stand-in for the Minecraft 1.8 server's packets: what the server sends to a player.
 */
public interface Packet {
}
