/*
 * Sets the sender's faction home to the spot where the sender is standing.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.objects.ProtectedLocation;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class SetHomeCommand extends SubCommand {

    public SetHomeCommand() {
        super("sethome", Messages.setHomeDesc);
        setPermission(Perms.SET_HOME);
        setRolePermission("sethome");
        setRequiresFaction(true);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        // A new ProtectedLocation named home replaces any earlier home. It captures the player's
        // location at the moment the command runs.
        fPlayer.getFaction().setHome(new ProtectedLocation("home", player.getLocation(), null));
        Messages.send(player, "&9&l(!) &bYour faction's home is set.");
    }
}
