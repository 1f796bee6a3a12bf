package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

/**
 * Stand-in for the Minecraft 1.8 server's chat component: the text of a JSON chat message.
 */
public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		/** Reads a JSON chat message. */
		public static IChatBaseComponent a(String json) {
			String text = JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
			return () -> text;
		}
	}
}
