/*
 * Invites a player to the sender's faction, or withdraws an invite when "revoke" follows the
 * player name.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.interfaces.Invites;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class InviteCommand extends SubCommand {

    public InviteCommand() {
        super("invite", Messages.inviteDesc);
        setRolePermission("invite");
        setRequiresFaction(true);
        setArgument(0, new Argument("player", true, String.class, null));
        setArgument(1, new Argument("revoke", false, String.class, null));
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        // The target is resolved by name as an OfflinePlayer, so players who are not online can
        // also be named.
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
        Invites invites = fPlayer.getFaction().getInvites();
        if (target.getUniqueId().equals(player.getUniqueId())) {
            Messages.send(player, Messages.selfTargetError);
        } else if (args.length > 1 && args[1].equalsIgnoreCase("revoke")) {
            if (!invites.hasInvite(target.getUniqueId())) {
                Messages.send(player, Messages.revokeInviteError.replace("{player}", target.getName()));
                return;
            }
            invites.delInvite(target.getUniqueId());
            Messages.send(player, Messages.revokeInvite.replace("{player}", target.getName()));
        } else {
            // The invite is stored whether or not the target is online, but only an online target
            // is told about it now.
            invites.addInvite(target.getUniqueId());
            Messages.send(player, Messages.inviteSender.replace("{player}", target.getName()));
            if (target.isOnline()) {
                Messages.send(target.getPlayer(), Messages.inviteReceiver.replace("{faction}", fPlayer.getFaction().getName()));
            }
        }
    }
}
