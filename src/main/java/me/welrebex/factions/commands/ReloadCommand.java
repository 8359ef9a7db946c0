/*
 * Reloads config.yml, messages.yml and top.yml through the plugin's reload() and confirms to the
 * sender.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadCommand extends SubCommand {

    public ReloadCommand() {
        super("reload", "Reload the configuration files");
        setPermission(Perms.RELOAD);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        // A player is routed to the sender overload, so in-game and console runs share one code
        // path.
        onCommand((CommandSender) player, args);
    }

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        FPlugin.getInstance().reload();
        Messages.send(sender, "&9&l(!) &bReloaded config.yml, messages.yml and top.yml.");
    }
}
