/*
 * Handles the top subcommand by opening the faction ranking menu, and by recalculating the ranking
 * first when "update" is given and the player holds the update permission.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.util.FactionsTop;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;
import me.welrebex.factions.util.backend.TopConfig;

import org.bukkit.entity.Player;

public class TopCommand extends SubCommand {

    public TopCommand() {
        super("top", Messages.topDesc);
        setPermission(Perms.TOP);
        // The optional update argument is tied to the update permission here, and onCommand checks
        // that permission again itself.
        setArgument(0, new Argument("update", false, String.class, Perms.TOP_UPDATE));
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        FactionsTop top = FPlugin.getInstance().getFactionsTop();
        // The disabled check runs before anything else, so update is also refused while the
        // feature is off.
        if (!TopConfig.enabled) {
            Messages.send(player, "&cFactions top is disabled.");
            return;
        }
        if (args.length >= 1 && args[0].equalsIgnoreCase("update")) {
            if (!player.hasPermission(Perms.TOP_UPDATE)) {
                Messages.send(player, Messages.noPermissions);
                return;
            }
            // Without update, the menu shows the last computed ranking, which is empty until
            // calculate has run once.
            top.calculate();
        }
        top.open(player);
    }
}
