// Stand-in for the Bukkit API's plug-in manager: registers listeners and calls their handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

	/** Every method marked @EventHandler with one parameter, private ones too. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method m : listener.getClass().getDeclaredMethods()) {
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				m.setAccessible(true);
				handlers.add(Map.entry(listener, m));
			}
		}
	}

	/** Calls each handler whose parameter type accepts the event; a failing handler is logged, as on the server. */
	public void callEvent(Event event) {
		for(Map.Entry<Listener, Method> h : handlers) {
			if(!h.getValue().getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.getValue().invoke(h.getKey(), event);
			}catch(InvocationTargetException | IllegalAccessException e) {
				Logger.getLogger("PluginManager").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), e.getCause());
			}
		}
	}
}
