/*
 * Prints the claim map around the player, or toggles automatic map display when given the auto
 * argument.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class MapCommand extends SubCommand {

    public MapCommand() {
        super("map", Messages.mapDesc);
        setPermission(Perms.MAP);
        setArgument(0, new Argument("auto", false, String.class, Perms.AUTO_MAP));
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        // No argument, or any argument other than auto, prints the map once.
        if (args.length == 0 || !args[0].equalsIgnoreCase("auto")) {
            FPlugin.getInstance().getClaims().printMap(fPlayer, player);
        } else if (!player.hasPermission(Perms.AUTO_MAP)) {
            Messages.send(player, Messages.noPermissions);
        } else {
            fPlayer.setAutoMap(!fPlayer.isAutoMap());
            Messages.send(player, "&9&l(!) &bAuto map " + (fPlayer.isAutoMap() ? "enabled." : "disabled."));
        }
    }
}
