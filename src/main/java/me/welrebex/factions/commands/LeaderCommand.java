/*
 * Transfers leadership of the sender's faction to another member. Only the leader may run it.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.interfaces.Roles;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class LeaderCommand extends SubCommand {

    public LeaderCommand() {
        super("leader", Messages.leaderDesc);
        setLeaderCommand(true);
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
        } else {
            Roles roles = faction.getRoles();
            // Every member currently holding role 4 is demoted to role 3 before the target is
            // promoted. Afterwards the target is the only member with role 4, and the old leader
            // has role 3.
            faction.getAllMembers().stream()
                    .filter(p -> roles.getMemberRole(p.getUniqueId()).getId() == 4)
                    .forEach(p -> roles.assignRole(p.getUniqueId(), 3));
            roles.assignRole(target.getUniqueId(), 4);
            faction.broadcast(Messages.leaderTransfer.replace("{player}", target.getName()));
        }
    }
}
