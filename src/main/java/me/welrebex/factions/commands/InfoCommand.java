/*
 * Shows a faction's name, description, claim count and power, either for a named faction or for
 * the sender's own.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.interfaces.Factions;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class InfoCommand extends SubCommand {

    public InfoCommand() {
        super("info", Messages.infoDesc);
        setPermission(Perms.INFO);
        setArgument(0, new Argument("faction", false, String.class, null));
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        Faction faction = args.length > 0 ? FPlugin.getInstance().getFactions().getFaction(args[0]) : fPlayer.getFaction();
        if (faction == null) {
            Messages.send(player, Messages.unknownFaction);
            return;
        }
        // The name is prefixed with a colour that Factions.getColor picks from the viewer's
        // faction and the shown one. The claim count is the size of getAllClaims().
        String info = Messages.info
                .replace("{faction}", Factions.getColor(fPlayer.getFaction(), faction) + faction.getName())
                .replace("{description}", faction.getDescription())
                .replace("{claims}", String.valueOf(faction.getAllClaims().size()))
                .replace("{maxclaims}", String.valueOf(faction.getMaxClaims()))
                .replace("{power}", String.valueOf(faction.getPower()))
                .replace("{maxpower}", String.valueOf(faction.getMaxPower()));
        // Lines in the info template are separated by the literal two characters /n, not a newline
        // escape, and each piece is sent as its own chat message.
        for (String line : info.split("/n")) {
            Messages.send(player, line);
        }
    }
}
