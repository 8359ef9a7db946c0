/*
 * Toggles bypass mode, which the claim and join commands check to let the sender skip faction
 * rules. It needs only the bypass permission, not a faction.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class BypassCommand extends SubCommand {

    public BypassCommand() {
        super("bypass", "Toggle bypassing the faction rules");
        setPermission(Perms.BYPASS);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        fPlayer.setBypassing(!fPlayer.isBypassing());
        Messages.send(player, "&9&l(!) &bBypass mode " + (fPlayer.isBypassing() ? "enabled." : "disabled."));
    }
}
