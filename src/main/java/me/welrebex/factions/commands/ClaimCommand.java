/*
 * Claims a square of land centred on the player. The land goes to the player's own faction, or to
 * a named faction when the sender is bypassing.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class ClaimCommand extends SubCommand {

    public ClaimCommand() {
        super("claim", Messages.claimDesc);
        setPermission(Perms.CLAIM);
        setRolePermission("claim");
        setArgument(0, new Argument("radius", false, Integer.class, Perms.RADIUS_CLAIM));
        setArgument(1, new Argument("faction", false, String.class, null));
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        // A missing or non-numeric radius falls back to 1, which claims only the spot the player
        // stands on.
        int radius = args.length >= 1 && args[0].matches("\\d+") ? Integer.parseInt(args[0]) : 1;
        // A radius above 1 needs the radius permission, and naming a faction needs bypass mode.
        if ((radius > 1 && !player.hasPermission(Perms.RADIUS_CLAIM)) || (args.length >= 2 && !fPlayer.isBypassing())) {
            Messages.send(player, Messages.noPermissions);
            return;
        }
        if (radius > Conf.maxClaimRadius) {
            Messages.send(player, Messages.claimLimit);
            return;
        }
        Faction faction = args.length >= 2 ? FPlugin.getInstance().getFactions().getFaction(args[1]) : fPlayer.getFaction();
        if (faction == null) {
            Messages.send(player, Messages.unknownFaction);
            return;
        }
        // Wilderness cannot own claims, so it is rejected even when named explicitly.
        if (faction.isWilderness()) {
            Messages.send(player, Messages.noFaction);
            return;
        }
        Claim here = new Claim(player.getLocation());
        // The loops run from 1-radius to radius-1 on each axis, so a radius r gives a
        // (2r-1)×(2r-1) square. For example, radius 2 covers dx and dz in -1..1, which is nine
        // claims. A radius of 0 runs no iteration at all.
        for (int dx = 1 - radius; dx < radius; dx++) {
            for (int dz = 1 - radius; dz < radius; dz++) {
                // Both the target faction and the sender's own faction are passed on, because the
                // two differ when a bypassing sender claims for another faction.
                FPlugin.getInstance().getClaims().claim(player, fPlayer, faction, here.getRelative(dx, dz), fPlayer.getFaction());
            }
        }
    }
}
