package me.welrebex.factions.events;

import me.welrebex.factions.faction.FPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Cancellable event for damage between players of the same or allied factions; damager is the one
 * who hit, player is the other side.
 */
public class FPlayerFriendlyDamagePreventEvent extends FPlayerEvent implements Cancellable {
    private boolean isCancelled = false;
    private Player damager;
    private FPlayer fpDamager;
    private boolean isAlly;
    public FPlayerFriendlyDamagePreventEvent(Player player, FPlayer fPlayer, Player damager, FPlayer fpDamager, boolean isAlly) {
        super(player, fPlayer);
        this.damager = damager;
        this.fpDamager = fpDamager;
        this.isAlly = isAlly;
    }

    /**
     * Get the damager who triggered the event
     */
    public Player getDamager() {
        return damager;
    }

    /**
     * Get the fPlayer assigned to the damager who triggered the event
     */
    public FPlayer getGpDamager() {
        return fpDamager;
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.isCancelled = cancelled;
    }

    /**
     * Whether the players are allied or part of the same faction
     */
    public boolean isAlly() {
        return isAlly;
    }
}
