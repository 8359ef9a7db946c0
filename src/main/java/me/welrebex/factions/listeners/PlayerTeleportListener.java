/*
 * Cancels teleports caused by plugins or commands when they end in territory that the player's
 * faction may not enter. The destination's owner is checked against the Conf teleport flags, and
 * bypassing players are exempt.
 */
package me.welrebex.factions.listeners;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerTeleportListener implements Listener {

    @EventHandler(ignoreCancelled = true)
    public void onTeleport(PlayerTeleportEvent event) {
        // Teleports with any other cause, such as ender pearls or portals, are never checked.
        if (event.getCause() != PlayerTeleportEvent.TeleportCause.PLUGIN &&
                event.getCause() != PlayerTeleportEvent.TeleportCause.COMMAND) return;

        if (event.getTo() == null) return;

        FPlayer fPlayer = FPlugin.getInstance().getFPlayers().getFPlayer(event.getPlayer());
        Faction myF = fPlayer.getFaction();
        Faction targetF = FPlugin.getInstance().getClaims().getOwner(new Claim(event.getTo()));

        if (!canTeleport(myF, targetF) && !fPlayer.isBypassing()) {
            Messages.send(event.getPlayer(), "&cA magical force prevents you from teleporting to this territory.");

            event.setCancelled(true);
        }
    }

    /**
     * The order of the checks matters. Wilderness is always allowed, and safezone and warzone
     * follow their own flags before any relation is tested. An ally is tested before the hostile
     * case, so an allied faction uses teleportToAlly, and the player's own faction falls through
     * to true.
     */
    private boolean canTeleport(Faction faction, Faction target) {
        if (target.isWilderness()) return true;
        if (target.isSafezone()) return Conf.teleportToSafezone;
        if (target.isWarzone()) return Conf.teleportToWarzone;
        if (faction.isAlliedTo(target)) return Conf.teleportToAlly;
        if (!faction.getId().equals(target.getId())) return Conf.teleportToHostile;
        return true;
    }
}
