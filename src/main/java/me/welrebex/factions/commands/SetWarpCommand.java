/*
 * Handles the setwarp subcommand by saving the player's current position under a name, with an
 * optional password. A per-faction warp cap and a name check run first, and each stops the command
 * with a message.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.objects.ProtectedLocation;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class SetWarpCommand extends SubCommand {

    public SetWarpCommand() {
        super("setwarp", Messages.setWarpDesc);
        setPermission(Perms.SET_WARP);
        setRolePermission("setwarp");
        setArgument(0, new Argument("name", true, String.class, null));
        setArgument(1, new Argument("password", false, String.class, null));
        setRequiresFaction(true);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        Faction faction = fPlayer.getFaction();
        // The cap applies only to new names. With maxWarps 5 and five warps, an existing name
        // still gets past it because getWarp finds that name.
        if (faction.getWarps().size() >= Conf.maxWarps && faction.getWarp(args[0]) == null) {
            Messages.send(player, "&cYour faction cannot have more than " + Conf.maxWarps + " warps.");
            return;
        }
        if (!Messages.isStringAllowed(args[0])) {
            Messages.send(player, Messages.invalidName);
            return;
        }
        // The warp captures position and facing, and the second argument becomes the password, or
        // null when it is omitted.
        faction.setWarp(new ProtectedLocation(args[0], player.getLocation(), args.length >= 2 ? args[1] : null));
        Messages.send(player, "&9&l(!) &bWarp " + args[0] + " is set.");
    }
}
