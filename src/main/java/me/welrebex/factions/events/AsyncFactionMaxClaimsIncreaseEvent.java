/*
 * Event that carries a faction and the amount its max claims grew by, built with FactionEvent's
 * flag set to true.
 */
package me.welrebex.factions.events;

import me.welrebex.factions.faction.Faction;

public class AsyncFactionMaxClaimsIncreaseEvent extends FactionEvent {
    private int amount;
    public AsyncFactionMaxClaimsIncreaseEvent(Faction faction, int amount) {
        super(faction, true);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
