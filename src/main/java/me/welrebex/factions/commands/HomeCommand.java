/*
 * Teleports a faction member to the faction home after a short warm-up. The warm-up helper is
 * package-visible so other commands in this package can reuse it.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.objects.ProtectedLocation;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class HomeCommand extends SubCommand {
    /**
     * Converted to ticks at 20 per second when scheduling, so 3 seconds becomes 60 ticks.
     */
    private static final int WARMUP_SECONDS = 3;

    public HomeCommand() {
        super("home", Messages.homeDesc);
        setPermission(Perms.USE_HOME);
        setRolePermission("home");
        setRequiresFaction(true);
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        ProtectedLocation home = fPlayer.getFaction().getHome();
        if (home == null) {
            Messages.send(player, "&cYour faction has no home.");
            return;
        }
        warmUp(player, fPlayer, home.getLocation());
    }

    /**
     * Teleport the player after the warm-up, unless they moved meanwhile (PlayerListener then clears the flag)
     */
    static void warmUp(Player player, FPlayer fPlayer, Location to) {
        // The flag is set before scheduling so the delayed task can tell whether it was cleared
        // during the wait.
        fPlayer.setWarmingUp(true);
        Messages.send(player, "&9&l(!) &bTeleporting in " + WARMUP_SECONDS + " seconds, don't move.");
        // The target location is captured now, so a home changed during the warm-up does not
        // affect this teleport.
        Bukkit.getScheduler().runTaskLater(FPlugin.getInstance(), () -> {
            if (fPlayer.isWarmingUp()) {
                // The flag is cleared before teleporting, so if warmUp was called twice, the
                // second delayed run finds it false and does not teleport again.
                fPlayer.setWarmingUp(false);
                player.teleport(to);
            }
        }, WARMUP_SECONDS * 20);
    }
}
