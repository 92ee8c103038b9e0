// Stand-in for the Bukkit API: registers listeners and hands each event to the @EventHandler
// methods whose parameter takes it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
  private final List<Entry<Listener, Method>> handlers = new ArrayList<Entry<Listener, Method>>();

  public void registerEvents(Listener listener, JavaPlugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
          && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
        handlers.add(new SimpleEntry<Listener, Method>(listener, method));
      }
    }
  }

  /** Calls every handler that takes this event; one that throws is reported and the rest still run. */
  public void callEvent(Event event) {
    for (Entry<Listener, Method> handler : handlers) {
      if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
        try {
          handler.getValue().invoke(handler.getKey(), event);
        } catch (InvocationTargetException | IllegalAccessException e) {
          System.err.println("Could not pass " + event.getClass().getSimpleName() + " to "
              + handler.getKey().getClass().getName() + ": " + e.getCause());
        }
      }
    }
  }
}
