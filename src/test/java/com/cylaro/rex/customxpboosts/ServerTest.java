package com.cylaro.rex.customxpboosts;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a new folder, loads the plug-in from the class path as the server
 * loads a jar, and runs console lines.
 */
abstract class ServerTest {
	@TempDir
	File dir;
	CustomXPBoosts plugin;
	private CraftServer server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private int seen;

	void start(String... hosts) throws Exception {
		server = new CraftServer(dir, new PrintStream(out, true, "UTF-8"), hosts);
		plugin = (CustomXPBoosts) server.load(getClass().getClassLoader());
	}

	/** Runs the lines and returns all that was printed since the last call. */
	String run(String... lines) {
		for (String line : lines)
			server.run(line);
		String all = new String(out.toByteArray(), StandardCharsets.UTF_8);
		String printed = all.substring(seen);
		seen = all.length();
		return printed;
	}

	Path file(String name) {
		return dir.toPath().resolve("plugins/CustomXPBoosts/" + name);
	}

	void editConfig(String from, String to) throws IOException {
		String config = new String(Files.readAllBytes(file("config.yml")), StandardCharsets.UTF_8);
		Files.write(file("config.yml"), config.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@AfterEach
	void stop() {
		if (server != null)
			server.stop();
	}
}
