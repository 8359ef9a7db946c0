/*
 * Lets a member leave their faction. The leader, role id 4, is refused and gets the
 * leaderLeaveError message instead.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.entity.Player;

public class LeaveCommand extends SubCommand {

    public LeaveCommand() {
        super("leave", Messages.leaveDesc);
        setRequiresFaction(true);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        if (fPlayer.getFaction().getRoles().getMemberRole(player.getUniqueId()).getId() == 4) {
            Messages.send(player, Messages.leaderLeaveError);
        } else {
            fPlayer.getFaction().leave(fPlayer);
        }
    }
}
