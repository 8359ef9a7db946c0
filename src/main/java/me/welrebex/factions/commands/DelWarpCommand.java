/*
 * Deletes one of the sender's faction warps by name, and reports an error when no warp has that
 * name.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class DelWarpCommand extends SubCommand {

    public DelWarpCommand() {
        super("delwarp", Messages.delWarpDesc);
        setPermission(Perms.DEL_WARP);
        setRolePermission("delwarp");
        setArgument(0, new Argument("name", true, String.class, null));
        setRequiresFaction(true);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        // Looking the warp up first gives an unknown name its own message instead of silently
        // calling delWarp.
        if (fPlayer.getFaction().getWarp(args[0]) == null) {
            Messages.send(player, "&cThere is no warp named " + args[0] + ".");
            return;
        }
        fPlayer.getFaction().delWarp(args[0]);
        Messages.send(player, Messages.deleteWarp.replace("{warp}", args[0]));
    }
}
