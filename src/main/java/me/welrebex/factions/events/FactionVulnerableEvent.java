/*
 * Cancellable faction event carrying only the faction, built with FactionEvent's flag false;
 * listeners veto it through setCancelled.
 */
package me.welrebex.factions.events;

import me.welrebex.factions.faction.Faction;

import org.bukkit.event.Cancellable;

public class FactionVulnerableEvent extends FactionEvent implements Cancellable {
    private boolean cancelled = false;
    public FactionVulnerableEvent(Faction faction) {
        super(faction, false);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
