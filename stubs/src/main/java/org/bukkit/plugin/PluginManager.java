package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's PluginManager: which plug-ins are enabled, and the listeners' event
 * handlers.
 */
public class PluginManager {
	private final Set<String> enabled = new HashSet<>();
	private final Map<EventPriority, List<Map.Entry<Listener, Method>>> handlers = new EnumMap<>(EventPriority.class);

	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	public void enablePlugin(String name) {
		enabled.add(name);
	}

	/** Registers each method of the listener that is marked @EventHandler. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null && m.getParameterCount() == 1)
				handlers.computeIfAbsent(h.priority(), k -> new ArrayList<>()).add(new AbstractMap.SimpleEntry<>(listener, m));
		}
	}

	/** Hands the event to each handler whose parameter takes it, from LOWEST to MONITOR. */
	public void callEvent(Event event) throws ReflectiveOperationException {
		for (List<Map.Entry<Listener, Method>> list : handlers.values())
			for (Map.Entry<Listener, Method> h : list)
				if (h.getValue().getParameterTypes()[0].isInstance(event))
					h.getValue().invoke(h.getKey(), event);
	}
}
