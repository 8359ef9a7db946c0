/*
 * Disbands the sender's faction. Only the leader can run it, and other plugins get a chance to
 * veto it first.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.events.FactionDisbandEvent;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DisbandCommand extends SubCommand {

    public DisbandCommand() {
        super("disband", Messages.disbandDesc);
        setLeaderCommand(true);
        setRequiresFaction(true);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        FactionDisbandEvent event = new FactionDisbandEvent(fPlayer.getFaction(), player);
        // The event is fired and checked before anything changes, so any listener that cancels it
        // stops the disband entirely.
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            fPlayer.getFaction().disband();
        }
    }
}
