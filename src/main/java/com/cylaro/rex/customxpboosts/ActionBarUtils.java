/*
 * Sends a line of text to a player's action bar by building a chat packet through reflection into
 * the versioned server internals. The static block finds the package once, and sendActionBar
 * resolves the handle, connection, serializer and packet classes under it on every call.
 */
package com.cylaro.rex.customxpboosts;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ActionBarUtils {
	private static final String MINECRAFT_PACKAGE;
	static {
		// The CraftBukkit server class sits in a package whose last segment is the version tag,
		// and that segment picks the matching net.minecraft.server package.
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		String bukkitVersion = packageName.substring(packageName.lastIndexOf('.') + 1);
		MINECRAFT_PACKAGE = "net.minecraft.server." + bukkitVersion + ".";
	}
	
	public static void sendActionBar(Player p, String msg) {
		try {
			Object handler = p.getClass().getMethod("getHandle").invoke(p);
			Object con = handler.getClass().getField("playerConnection").get(handler);
			// msg is placed into the text field of a JSON object, which the serializer turns into
			// a chat component.
			Object ichatbasecomponent = Class.forName(MINECRAFT_PACKAGE + "IChatBaseComponent$ChatSerializer").getMethod("a", String.class).invoke(null, "{\"text\": \"" + msg + "\"}");
			// Position byte 2 makes the client show the message above the hotbar instead of in the
			// chat window.
			Object packet = Class.forName(MINECRAFT_PACKAGE + "PacketPlayOutChat").getConstructor(Class.forName(MINECRAFT_PACKAGE + "IChatBaseComponent"), byte.class).newInstance(ichatbasecomponent, (byte) 2);
			con.getClass().getMethod("sendPacket", Class.forName(MINECRAFT_PACKAGE + "Packet")).invoke(con, packet);
		} catch (Exception e) {
			// Any reflective failure, such as a missing class, field or method, is printed and the
			// message is simply not sent.
			e.printStackTrace();
		}
	}
}
