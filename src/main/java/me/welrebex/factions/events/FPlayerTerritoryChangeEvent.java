package me.welrebex.factions.events;

import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;

import org.bukkit.entity.Player;

/**
 * Holds the owners of the land left and the land entered. Both are fixed when the event is built.
 */
public class FPlayerTerritoryChangeEvent extends FPlayerEvent {
    private Faction from;
    private Faction to;
    public FPlayerTerritoryChangeEvent(Player player, FPlayer fPlayer, Faction from, Faction to) {
        super(player, fPlayer);
        this.from = from;
        this.to = to;
    }

    /**
     * Get the owner of the land the player left
     */
    public Faction getFrom() {
        return from;
    }

    /**
     * Get the owner of the land the player entered
     */
    public Faction getTo() {
        return to;
    }
}
