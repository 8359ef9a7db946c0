// Console host stand-in for a Minecraft server: the plugin manager, dispatching events to @EventHandler methods.
package console;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class HostPluginManager implements PluginManager {
    private final Map<HandlerList, List<Handler>> handlers = new HashMap<>();

    /**
     * Only public methods are scanned and the plugin is ignored, while Bukkit also registers
     * non-public handlers declared on the listener's class and refuses a plugin that is not
     * enabled.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            method.setAccessible(true);
            List<Handler> list = handlers.computeIfAbsent(handlerList(method.getParameterTypes()[0]), k -> new ArrayList<>());
            list.add(new Handler(listener, method, annotation));
            list.sort(Comparator.comparing(h -> h.annotation.priority()));
        }
    }

    private static HandlerList handlerList(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method getter = c.getDeclaredMethod("getHandlerList");
                if (Modifier.isStatic(getter.getModifiers())) {
                    getter.setAccessible(true);
                    return (HandlerList) getter.invoke(null);
                }
            } catch (NoSuchMethodException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        throw new IllegalArgumentException("Unable to find handler list for event " + type.getName());
    }

    public void callEvent(Event event) {
        List<Handler> list = handlers.get(event.getHandlers());
        if (list == null) {
            return;
        }
        for (Handler handler : new ArrayList<>(list)) {
            if (!handler.method.getParameterTypes()[0].isAssignableFrom(event.getClass())
                    || handler.annotation.ignoreCancelled() && event instanceof Cancellable
                    && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                // A failing handler's exception reaches the caller and skips the later handlers,
                // while Bukkit logs it and goes on.
                throw new RuntimeException("Could not pass event " + event.getEventName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static class Handler {
        final Listener listener;
        final Method method;
        final EventHandler annotation;

        Handler(Listener listener, Method method, EventHandler annotation) {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }
}
