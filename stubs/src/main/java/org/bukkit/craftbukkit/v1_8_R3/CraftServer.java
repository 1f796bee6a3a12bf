/*
 * Stands in for the server. Players are kept in join order under lower-case names. Each console
 * line is tried first as a plug-in command; otherwise it fires the matching event or sets join,
 * operator or kingdom state. All output prints to one stream.
 */
package org.bukkit.craftbukkit.v1_8_R3;

import com.gmail.nossr50.datatypes.skills.SkillType;
import com.gmail.nossr50.events.experience.McMMOPlayerXpGainEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityBreedEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ExpBottleEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.renvaro.constants.kingdom.Kingdom;
import org.renvaro.manager.game.GameManagement;

/**
 * Stand-in for the Bukkit 1.8 server, not the real one: it loads the jars in plugins/, enables the
 * host plug-ins mcMMO and Kingdoms when named on its command line, and runs the console lines
 * that README.md lists. The console has every permission.
 */
public class CraftServer implements Server, CommandSender {
	private final File dir;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	public CraftServer(File dir, PrintStream out, String... hosts) {
		this.dir = dir;
		this.out = out;
		Bukkit.setServer(this);
		for (String host : hosts)
			pluginManager.enablePlugin(host);
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("."), System.out, args);
		File[] jars = new File("plugins").listFiles((d, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.run(line);
		server.stop();
	}

	/** Loads and enables the plug-in whose plugin.yml the loader holds. */
	public synchronized JavaPlugin load(ClassLoader loader) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(loader, new File(dir, "plugins"), commands);
		plugin.onEnable();
		pluginManager.enablePlugin(plugin.getName());
		out.println("Enabled " + plugin.getName());
		return plugin;
	}

	/** Runs one console line; what it prints goes to the server's output. */
	public synchronized void run(String line) {
		String[] a = line.trim().split(" ");
		try {
			if (dispatch(this, line.trim()))
				return;
			switch (a[0]) {
			case "join":
				player(a[1]).online = true;
				out.println(a[1] + " joined the game");
				break;
			case "op":
				player(a[1]).op = true;
				out.println(a[1] + " is now an operator");
				break;
			case "as":
				if (!dispatch(online(a[1]), line.trim().substring(a[1].length() + 4)))
					out.println("Unknown command");
				break;
			case "tab":
				String[] w = line.replaceFirst("^\\s*tab /?", "").split(" ", -1);
				PluginCommand c = commands.get(w[0].toLowerCase());
				out.println(c != null && c.getExecutor() instanceof TabCompleter ? ((TabCompleter) c.getExecutor()).onTabComplete(this, c, w[0], Arrays.copyOfRange(w, 1, w.length)) : new ArrayList<String>());
				break;
			case "kill":
			case "mine":
			case "bottle":
			case "smelt":
			case "fish":
			case "breed":
				Player p = online(a[1]);
				int xp = Integer.parseInt(a[2]);
				Event e = a[0].equals("kill") ? new EntityDeathEvent(p, xp) : a[0].equals("mine") ? new BlockBreakEvent(p, xp) : a[0].equals("bottle") ? new ExpBottleEvent(p, xp)
						: a[0].equals("smelt") ? new FurnaceExtractEvent(p, xp) : a[0].equals("fish") ? new PlayerFishEvent(p, xp) : new EntityBreedEvent(p, xp);
				pluginManager.callEvent(e);
				out.println(a[1] + " gets " + e.exp + " XP");
				break;
			case "mcmmo":
				McMMOPlayerXpGainEvent m = new McMMOPlayerXpGainEvent(online(a[1]), SkillType.valueOf(a[2].toUpperCase()), Float.parseFloat(a[3]));
				pluginManager.callEvent(m);
				out.println(a[1] + " gets " + m.getRawXpGained() + " " + m.getSkill().getName() + " XP");
				break;
			case "kingdom":
				GameManagement.getPlayerManager().getSession(online(a[2])).setKingdom(GameManagement.getKingdomManager().getKingdomList().computeIfAbsent(a[1], Kingdom::new));
				out.println(a[2] + " is a member of kingdom " + a[1]);
				break;
			default:
				out.println("Unknown command: " + a[0]);
			}
		} catch (Exception e) {
			out.println("Error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
		}
	}

	/** Runs a command line as the sender; false when no command has that label. */
	private boolean dispatch(CommandSender sender, String line) {
		String[] w = line.replaceFirst("^/", "").split(" ");
		PluginCommand c = commands.get(w[0].toLowerCase());
		if (c == null)
			return false;
		if (!c.getExecutor().onCommand(sender, c, w[0], Arrays.copyOfRange(w, 1, w.length)))
			sender.sendMessage(c.getUsage().replace("<command>", w[0]));
		return true;
	}

	private CraftPlayer player(String name) {
		return players.computeIfAbsent(name.toLowerCase(), k -> new CraftPlayer(name, out));
	}

	private Player online(String name) {
		Player p = getPlayer(name);
		if (p == null)
			throw new IllegalArgumentException(name + " is not online");
		return p;
	}

	public void stop() {
		scheduler.shutdownNow();
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for (CraftPlayer p : players.values())
			if (p.online)
				online.add(p);
		return online;
	}

	@Override
	public Player getPlayer(String name) {
		// Only the exact name of an online player is found, in any case; Bukkit's getPlayer also
		// matches the start of a name.
		CraftPlayer p = players.get(name.toLowerCase());
		return p != null && p.online ? p : null;
	}

	@Override
	public OfflinePlayer getOfflinePlayer(UUID id) {
		// Gives null for an unknown id, where Bukkit's getOfflinePlayer(UUID) returns an offline
		// player instead.
		for (CraftPlayer p : players.values())
			if (p.getUniqueId().equals(id))
				return p;
		return null;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public ScheduledExecutorService getScheduler() {
		return scheduler;
	}

	@Override
	public void sendMessage(String message) {
		out.println(message);
	}

	@Override
	public boolean hasPermission(String node) {
		return true;
	}
}
