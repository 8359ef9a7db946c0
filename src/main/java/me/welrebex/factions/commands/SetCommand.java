/*
 * Sets the sender's faction description from the text given after /f set.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.entity.Player;

public class SetCommand extends SubCommand {

    public SetCommand() {
        super("set", Messages.setDesc);
        setRolePermission("set");
        setRequiresFaction(true);
        setArgument(0, new Argument("text", true, String.class, null));
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        // All arguments are rejoined with single spaces, so "/f set Hello there" stores "Hello
        // there". The confirmation reads the description back from the faction.
        fPlayer.getFaction().setDescription(String.join(" ", args));
        Messages.send(player, "&9&l(!) &bThe faction description is now: &7" + fPlayer.getFaction().getDescription());
    }
}
