// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.event;

public abstract class Event {
    public Event() {
    }

    /**
     * isAsync is dropped here; Bukkit keeps it.
     */
    public Event(boolean isAsync) {
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }

    public abstract HandlerList getHandlers();
}
