/*
 * Joins the sender to a normal faction that has invited them, unless the sender is already in a
 * faction or the faction is full.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.entity.Player;

public class JoinCommand extends SubCommand {

    public JoinCommand() {
        super("join", Messages.joinDesc);
        setArgument(0, new Argument("faction", true, String.class, null));
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        Faction faction = FPlugin.getInstance().getFactions().getFaction(args[0]);
        if (fPlayer.hasFaction()) {
            Messages.send(player, Messages.hasFactionError);
        } else if (faction == null || !faction.isNormal()) {
            Messages.send(player, Messages.unknownFaction);
        } else if (!faction.getInvites().hasInvite(player.getUniqueId()) && !fPlayer.isBypassing()) {
            Messages.send(player, Messages.noInvite);
        } else if (faction.getMembers().count() >= Conf.maxMembers) {
            Messages.send(player, Messages.factionIsFull);
        } else {
            // The invite is consumed before joining, so it cannot be used again after leaving.
            faction.getInvites().delInvite(player.getUniqueId());
            faction.join(fPlayer);
        }
    }
}
