/*
 * Cancellable player event that pairs the claiming player and their FPlayer with the target
 * faction and the claim, so listeners can inspect or veto a claim.
 */
package me.welrebex.factions.events;

import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.objects.Claim;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class FPlayerClaimEvent extends FPlayerEvent implements Cancellable {
    /**
     * Starts false; a listener calling setCancelled(true) flips it, and the code that fires the
     * event decides what a cancel means.
     */
    private boolean cancelled = false;
    private Claim claim;
    private Faction faction;
    public FPlayerClaimEvent(Player player, FPlayer fPlayer, Faction faction, Claim claim) {
        super(player, fPlayer);
        this.claim = claim;
        this.faction = faction;
    }

    public Claim getClaim() {
        return claim;
    }

    public Faction getFaction() {
        return faction;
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
