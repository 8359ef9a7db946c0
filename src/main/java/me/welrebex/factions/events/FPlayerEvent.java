/*
 * Base Bukkit event that holds the Player who triggered it and that player's FPlayer, extended by
 * the claim and friendly-damage events.
 */
package me.welrebex.factions.events;

import me.welrebex.factions.faction.FPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class FPlayerEvent extends Event {
    /**
     * Static, so every instance returns the same list; the shown subclasses declare no list of
     * their own, so getHandlers and getHandlerList here serve them too.
     */
    private static final HandlerList handlers = new HandlerList();
    private Player player;
    private FPlayer fPlayer;

    public FPlayerEvent(Player player, FPlayer fPlayer) {
        this.player = player;
        this.fPlayer = fPlayer;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    /**
     * Get the fPlayer assigned to the player
     */
    public FPlayer getFPlayer() {
        return fPlayer;
    }

    /**
     * Get the player who triggered the event
     */
    public Player getPlayer() {
        return player;
    }
}
