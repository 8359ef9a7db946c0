/*
 * Base Bukkit event that carries one faction. Subclasses choose through the constructor flag
 * whether the event is asynchronous.
 */
package me.welrebex.factions.events;

import me.welrebex.factions.faction.Faction;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class FactionEvent extends Event {
    /**
     * getHandlers and getHandlerList both return this single static list, and the subclasses shown
     * do not override them, so their instances return this list too.
     */
    private static final HandlerList handlers = new HandlerList();
    private Faction faction;

    public FactionEvent(Faction faction, boolean isAsync) {
        super(isAsync);
        this.faction = faction;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    /**
     * Get the faction of the event
     */
    public Faction getFaction() {
        return faction;
    }
}
