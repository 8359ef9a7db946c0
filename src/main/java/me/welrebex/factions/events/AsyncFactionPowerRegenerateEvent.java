/*
 * Carries a faction and the amount of power it regenerates, fired as an asynchronous event.
 */
package me.welrebex.factions.events;

import me.welrebex.factions.faction.Faction;

public class AsyncFactionPowerRegenerateEvent extends FactionEvent {
    private int amount;
    public AsyncFactionPowerRegenerateEvent(Faction faction, int amount) {
        super(faction, true);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
