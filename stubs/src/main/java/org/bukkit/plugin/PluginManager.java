// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Keeps the registered @EventHandler methods and calls them in priority order. */
public class PluginManager {

	private final List<Handler> handlers = new ArrayList<>();

	private static class Handler {
		Listener listener;
		Method method;
		EventPriority priority;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getDeclaredMethods()) {
			EventHandler eh = m.getAnnotation(EventHandler.class);
			if (eh == null || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
			m.setAccessible(true);
			Handler h = new Handler();
			h.listener = listener;
			h.method = m;
			h.priority = eh.priority();
			handlers.add(h);
		}
		handlers.sort(Comparator.comparing(h -> h.priority));
	}

	public <T extends Event> T callEvent(T event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				// As a server does: the fault is logged and the other handlers still run.
				System.err.println("Could not pass " + event.getClass().getSimpleName() + " to "
						+ h.listener.getClass().getName());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return event;
	}

}
