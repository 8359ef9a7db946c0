/*
 * Handles the warp subcommand by looking the named warp up in the player's faction, checking its
 * password if it has one, and handing the stored location to the shared warm-up teleport.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.objects.ProtectedLocation;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class WarpCommand extends SubCommand {

    public WarpCommand() {
        super("warp", Messages.warpDesc);
        setPermission(Perms.USE_WARP);
        setRolePermission("warp");
        setArgument(0, new Argument("name", true, String.class, null));
        setArgument(1, new Argument("password", false, String.class, null));
        setRequiresFaction(true);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        ProtectedLocation warp = fPlayer.getFaction().getWarp(args[0]);
        if (warp == null) {
            Messages.send(player, "&cThere is no warp named " + args[0] + ".");
        } else if (warp.getPassword() != null && !warp.getPassword().equals(args.length >= 2 ? args[1] : null)) {
            Messages.send(player, Messages.protectedWarp);
        } else {
            // Travel goes through HomeCommand.warmUp with a freshly built Location.
            HomeCommand.warmUp(player, fPlayer, warp.getLocation());
        }
    }
}
