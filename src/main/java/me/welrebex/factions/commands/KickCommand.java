/*
 * Removes a member from the sender's faction, refusing to kick the sender, non-members and the
 * leader.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class KickCommand extends SubCommand {

    public KickCommand() {
        super("kick", Messages.kickDesc);
        setRolePermission("kick");
        setRequiresFaction(true);
        setArgument(0, new Argument("player", true, String.class, null));
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
        Faction faction = fPlayer.getFaction();
        if (target.getUniqueId().equals(player.getUniqueId())) {
            Messages.send(player, Messages.selfTargetError);
        } else if (!faction.getMembers().isMember(target.getUniqueId())) {
            Messages.send(player, Messages.notInFaction.replace("{player}", target.getName()));
        } else if (faction.getRoles().getMemberRole(target.getUniqueId()).getId() == 4) {
            Messages.send(player, "&cThe leader cannot be kicked.");
        } else {
            // The kick receives the target's FPlayer, looked up from the OfflinePlayer rather than
            // from an online Player.
            faction.kick(FPlugin.getInstance().getFPlayers().getFPlayer(target));
        }
    }
}
