/*
 * Handles the setrole subcommand by resolving the target by name, looking the role up in the
 * sender's faction and assigning it only after a chain of checks. Those checks reject targeting
 * oneself, players outside the faction, unknown role names and anything that involves role id 4. A
 * failed check sends one message and stops. The order matters, because the leader check reads the
 * target's member role and so runs only once membership is established.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.faction.role.Role;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class SetRoleCommand extends SubCommand {

    public SetRoleCommand() {
        super("setrole", Messages.setRoleDesc);
        setRolePermission("setrole");
        setRequiresFaction(true);
        setArgument(0, new Argument("player", true, String.class, null));
        setArgument(1, new Argument("role", true, String.class, null));
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        // The name lookup is not relied on to reject unknown players; the membership check below
        // decides instead.
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
        Faction faction = fPlayer.getFaction();
        Role role = faction.getRoles().getRole(args[1]);
        if (target.getUniqueId().equals(player.getUniqueId())) {
            Messages.send(player, Messages.selfTargetError);
        } else if (!faction.getMembers().isMember(target.getUniqueId())) {
            Messages.send(player, Messages.notInFaction.replace("{player}", target.getName()));
        } else if (role == null) {
            Messages.send(player, "&cThere is no role named " + args[1] + ".");
        } else if (role.getId() == 4 || faction.getRoles().getMemberRole(target.getUniqueId()).getId() == 4) {
            Messages.send(player, "&cThe leader's role cannot be given or changed, use /f leader.");
        } else {
            // Reached only when the target is a member, the role exists and neither side involves
            // id 4.
            faction.getRoles().assignRole(target.getUniqueId(), role);
            Messages.send(player, Messages.setRole.replace("{player}", target.getName()).replace("{role}", role.getName()));
        }
    }
}
