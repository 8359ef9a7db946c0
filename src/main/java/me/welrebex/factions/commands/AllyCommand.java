/*
 * Handles /f ally <faction> as a toggle on the relation between the sender's faction and the named
 * one. It breaks an existing alliance, withdraws a pending request, or sends a request that
 * becomes an alliance once both sides have asked.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class AllyCommand extends SubCommand {

    public AllyCommand() {
        super("ally", Messages.allyDesc);
        setPermission(Perms.ALLY);
        setRolePermission("ally");
        setArgument(0, new Argument("faction", true, String.class, null));
        setRequiresFaction(true);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        Faction mine = fPlayer.getFaction();
        Faction other = FPlugin.getInstance().getFactions().getFaction(args[0]);
        // Factions for which isNormal() is false are reported as unknown, so they can never be
        // allied.
        if (other == null || !other.isNormal()) {
            Messages.send(player, Messages.unknownFaction);
        } else if (other.getId().equals(mine.getId())) {
            Messages.send(player, Messages.selfTargetError);
        } else if (mine.isAlliedTo(other)) {
            mine.delAlly(other.getId());
            other.delAlly(mine.getId());
            mine.broadcast(Messages.allyRevoke.replace("{faction}", other.getName()));
            other.broadcast(Messages.allyRevoke.replace("{faction}", mine.getName()));
        } else if (mine.isRequestingAllyTo(other)) {
            mine.delAlly(other.getId());
            Messages.send(player, Messages.allyRevokeRequest.replace("{faction}", other.getName()));
        } else if (mine.getAllies().size() >= Conf.maxAllies) {
            Messages.send(player, "&cYour faction cannot have more than " + Conf.maxAllies + " allies.");
        } else {
            // If the other faction had already asked, adding this side makes isAlliedTo true and
            // both factions are told. Otherwise the relation stays a pending request.
            mine.addAlly(other);
            if (mine.isAlliedTo(other)) {
                mine.broadcast(Messages.allyConfirm.replace("{faction}", other.getName()));
                other.broadcast(Messages.allyConfirm.replace("{faction}", mine.getName()));
            } else {
                Messages.send(player, Messages.allySender.replace("{faction}", other.getName()));
                other.broadcast(Messages.allyReceiver.replace("{faction}", mine.getName()));
            }
        }
    }
}
