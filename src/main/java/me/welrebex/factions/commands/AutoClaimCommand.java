/*
 * Toggles auto-claim for a faction member and reports the new state. It is gated by the same
 * "claim" role permission as the claim command.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class AutoClaimCommand extends SubCommand {

    public AutoClaimCommand() {
        super("autoclaim", Messages.autoClaimDesc);
        setPermission(Perms.AUTO_CLAIM);
        setRolePermission("claim");
        setRequiresFaction(true);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        fPlayer.setAutoClaim(!fPlayer.isAutoClaim());
        Messages.send(player, "&9&l(!) &bAuto claim " + (fPlayer.isAutoClaim() ? "enabled." : "disabled."));
    }
}
