/*
 * Handles the unclaim subcommand. By default it releases the chunk the player stands in; with
 * "all" it releases every claim of the player's own faction. Ownership is checked against the
 * player's faction unless the player is bypassing, and each released chunk is reported separately.
 */
package me.welrebex.factions.commands;

import java.util.Collections;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.interfaces.Claims;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class UnclaimCommand extends SubCommand {

    public UnclaimCommand() {
        super("unclaim", Messages.unclaimDesc);
        setPermission(Perms.UNCLAIM);
        setRolePermission("unclaim");
        setArgument(0, new Argument("all", false, String.class, Perms.UNCLAIM_ALL));
        setRequiresFaction(true);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        Claims claims = FPlugin.getInstance().getClaims();
        // "all" is matched case-insensitively, and any other first argument falls back to the
        // single current chunk.
        boolean all = args.length >= 1 && args[0].equalsIgnoreCase("all");
        if (all && !player.hasPermission(Perms.UNCLAIM_ALL)) {
            Messages.send(player, Messages.noPermissions);
            return;
        }
        Claim here = new Claim(player.getLocation());
        // With all, the owner is the player's own faction, so the ownership check below always
        // passes. Otherwise it is whoever owns this chunk.
        Faction owner = all ? fPlayer.getFaction() : claims.getOwner(here);
        // Bypassing players may release land owned by other factions.
        if (!owner.getId().equals(fPlayer.getFaction().getId()) && !fPlayer.isBypassing()) {
            Messages.send(player, Messages.cannotUnclaim);
            return;
        }
        // Each chunk gets its own message with chunk coordinates. For example, standing at block
        // 20, -4 reports x 1, z -1.
        for (Claim claim : all ? owner.getAllClaims() : Collections.singletonList(here)) {
            claims.unclaim(claim);
            Messages.send(player, Messages.unclaim.replace("{faction}", owner.getName())
                    .replace("{x}", String.valueOf(claim.getX())).replace("{z}", String.valueOf(claim.getZ())));
        }
    }
}
