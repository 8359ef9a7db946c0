/*
 * Bundles both sides of a player-versus-player hit with alliance and safezone flags, and decides
 * from them whether the hit is blocked. The Bukkit player handles are not set by the constructor
 * and stay null until their setters run.
 */
package me.welrebex.factions.objects;

import me.welrebex.factions.faction.FPlayer;

import org.bukkit.entity.Player;

public class DamageProfile {
    private FPlayer target;
    private FPlayer invoker;
    private boolean isAlly;
    private boolean isSafezone;
    /**
     * Optional Bukkit handles, filled only through the setters below.
     */
    private Player playerTarget;
    private Player playerInvoker;

    public DamageProfile(FPlayer target, FPlayer invoker, boolean isAlly, boolean isSafezone) {
        this.target = target;
        this.invoker = invoker;
        this.isAlly = isAlly;
        this.isSafezone = isSafezone;
    }

    /**
     * Whether the damage should be prevented: in a safezone, between
     * members of one faction and between allied factions
     */
    public boolean isCancelled() {
        // Factions are compared by id rather than by reference, so two loaded copies of one
        // faction still count as the same.
        return isSafezone || isAlly || target.getFaction().getId().equals(invoker.getFaction().getId());
    }

    public FPlayer getTarget() {
        return target;
    }

    public FPlayer getInvoker() {
        return invoker;
    }

    public boolean isAlly() {
        return isAlly;
    }

    public boolean isSafezone() {
        return isSafezone;
    }

    public Player getPlayerTarget() {
        return playerTarget;
    }

    public void setPlayerTarget(Player playerTarget) {
        this.playerTarget = playerTarget;
    }

    public Player getPlayerInvoker() {
        return playerInvoker;
    }

    public void setPlayerInvoker(Player playerInvoker) {
        this.playerInvoker = playerInvoker;
    }
}
