/*
 * Applies faction rules to player events. Damage is cancelled in safezones, and hits between
 * players who both have factions go through assembleDP and a cancellable friendly-damage event.
 * Moves across chunks announce the new territory and drive auto-claim and a throttled auto-map,
 * using the last claim stored on each FPlayer and the displayTime map. Deaths cost faction power
 * and may fire a vulnerability event. Respawns are sent to the faction home, and configured
 * commands are blocked in other factions' land.
 */
package me.welrebex.factions.listeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.events.FPlayerFriendlyDamagePreventEvent;
import me.welrebex.factions.events.FPlayerTerritoryChangeEvent;
import me.welrebex.factions.events.FactionVulnerableEvent;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.faction.role.Role;
import me.welrebex.factions.interfaces.Claims;
import me.welrebex.factions.interfaces.Factions;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.objects.DamageProfile;
import me.welrebex.factions.persist.FPlayers;
import me.welrebex.factions.util.MathUtil;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerListener implements Listener {

    /**
     * Player UUID mapped to the epoch-millisecond time before which no new auto-map is printed.
     * Each print sets it to now plus 5000, so a player gets at most one map per five seconds.
     */
    private Map<UUID, Long> displayTime = new HashMap<>();

    private FPlayers fPlayers;
    private Claims claims;

    /**
     * Both collaborators are read from the plugin singleton here, so FPlugin.getInstance() must
     * already return a plugin with its player store and claims set up when this listener is built.
     */
    public PlayerListener() {
        this.fPlayers = FPlugin.getInstance().getFPlayers();
        this.claims = FPlugin.getInstance().getClaims();
    }

    /**
     * Cancels every kind of damage to a player standing in a safezone claim, whatever the cause.
     * With ignoreCancelled, events that are already cancelled are skipped.
     */
    @EventHandler(ignoreCancelled = true)
    public void onDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) return;

        if (claims.getOwner(new Claim(event.getEntity().getLocation())).isSafezone()) {
            event.setCancelled(true);
        }
    }

    /**
     * EntityDamageByEntityEvent is a subtype of EntityDamageEvent, so the handler above also
     * receives these events; this one adds the attacker-based rules.
     */
    @EventHandler(ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent event) {
        DamageProfile profile = assembleDP(event.getEntity(), event.getDamager());
        if (profile != null && profile.isCancelled()) {
            // Safezone profiles cancel directly, without giving other plugins the chance to allow
            // the hit.
            if (profile.isSafezone()) {
                event.setCancelled(true);
                return;
            }

            // Other plugins may cancel this event. If they do, the original damage is left to go
            // through; otherwise the damage is cancelled.
            FPlayerFriendlyDamagePreventEvent ev = new FPlayerFriendlyDamagePreventEvent(profile.getPlayerTarget(), profile.getTarget(), profile.getPlayerInvoker(), profile.getInvoker(), profile.isAlly());
            Bukkit.getPluginManager().callEvent(ev);
            if (!ev.isCancelled()) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onMove(PlayerMoveEvent event) {
        // Ignore movement within the same block.
        if (event.getFrom().getBlockX() == event.getTo().getBlockX() && event.getFrom().getBlockZ() == event.getTo().getBlockZ())
            return;

        // The X/Z test above lets purely vertical movement return early. Activity and warmup
        // handling run on every block-column change, before the chunk test. That test shifts block
        // coordinates right by four: x=31 gives chunk 1 and x=32 gives chunk 2, so stepping from
        // 31 to 32 goes on, while 16 to 31 stops there.
        FPlayer fPlayer = fPlayers.getFPlayer(event.getPlayer());
        if (fPlayer.hasFaction()) fPlayer.getFaction().setLastActivity();

        if (fPlayer.isWarmingUp()) {
            fPlayer.setWarmingUp(false);
            Messages.send(event.getPlayer(), "&cCancelled warmup.");
        }

        // Ignore movement within the same chunk.
        if (event.getFrom().getBlockX() >> 4 == event.getTo().getBlockX() >> 4 &&
                event.getFrom().getBlockZ() >> 4 == event.getTo().getBlockZ() >> 4 &&
                event.getFrom().getWorld() == event.getTo().getWorld()) return;

        // The last claim is cached on the FPlayer and seeded lazily from the move's origin the
        // first time, so the comparison needs no owner lookup until the claim actually differs.
        Claim from = fPlayer.getLastStoodAt();
        if (from == null) {
            from = new Claim(event.getFrom());
            fPlayer.setLastStoodAt(from);
        }

        Claim to = new Claim(event.getTo());
        if (from.equals(to)) return;

        // The cache is updated before owners are looked up, so the next move compares against this
        // claim even if a later step returns early.
        fPlayer.setLastStoodAt(to);

        Faction factionFrom = claims.getOwner(from);
        Faction factionTo = claims.getOwner(to);

        // Comparing faction IDs means walking between two claims of the same faction sends no
        // message and fires no event. The faction name is coloured by Factions.getColor from the
        // player's faction toward the destination.
        boolean changedFaction = !factionFrom.getId().equals(factionTo.getId());
        if (changedFaction) {
            FPlayerTerritoryChangeEvent fEvent = new FPlayerTerritoryChangeEvent(event.getPlayer(), fPlayer, factionFrom, factionTo);
            Bukkit.getPluginManager().callEvent(fEvent);
            Messages.send(event.getPlayer(), Messages.territoryChange.replace("{faction}", Factions.getColor(fPlayer.getFaction(), factionTo) + factionTo.getName()));
        }

        if (fPlayer.isAutoClaim()) {
            // Auto-claim runs only into wilderness, unless the player is bypassing, in which case
            // any destination is attempted.
            if (factionTo.isWilderness() || fPlayer.isBypassing()) {
                Faction faction = fPlayer.getFaction();
                claims.claim(event.getPlayer(), fPlayer, faction, to, faction);
            }
        }

        if (!fPlayer.isAutoMap()) return;
        // Auto-map is throttled: if the stored time is still in the future the map is skipped, and
        // a player with no entry prints at once.
        if (displayTime.containsKey(event.getPlayer().getUniqueId())) {
            if (displayTime.get(event.getPlayer().getUniqueId()) > System.currentTimeMillis()) return;
        }

        // Printing is deferred by one server tick, so it runs after this move event has finished.
        Bukkit.getScheduler().runTaskLater(FPlugin.getInstance(), () -> claims.printMap(fPlayer, event.getPlayer()), 1);
        displayTime.put(event.getPlayer().getUniqueId(), System.currentTimeMillis() + (5 * 1000));
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        // Deaths in worlds named in Conf.powerSafeWorlds, and deaths of players without a faction,
        // cost no power.
        if (Conf.powerSafeWorlds.contains(event.getEntity().getWorld().getName())) return;

        FPlayer fPlayer = FPlugin.getInstance().getFPlayers().getFPlayer(event.getEntity());
        if (!fPlayer.hasFaction()) return;

        Faction faction = fPlayer.getFaction();

        int oldPower = faction.getPower();
        int newPower = oldPower - Conf.powerLoss;

        // Vulnerability is flagged only when the death crosses the threshold. The old power must
        // be strictly above Conf.vulnerable and the new power strictly below it, each measured
        // against max power by MathUtil.getPercentFromTotal.
        boolean goesVulnerable = MathUtil.getPercentFromTotal(oldPower, faction.getMaxPower()) > Conf.vulnerable
                && MathUtil.getPercentFromTotal(newPower, faction.getMaxPower()) < Conf.vulnerable;

        FactionVulnerableEvent fEvent = new FactionVulnerableEvent(faction);
        if (goesVulnerable) Bukkit.getPluginManager().callEvent(fEvent);
        // The event is fired only on a crossing. Cancelling it skips the whole power loss, not
        // just the broadcast.
        if (fEvent.isCancelled() && goesVulnerable) return;

        faction.setPower(newPower);
        if (goesVulnerable) {
            faction.broadcast(Messages.vulnerable.replace("{vulnerable}", String.valueOf(Conf.vulnerable)));
        }
    }

    /**
     * HIGHEST priority runs this after lower-priority handlers, so the faction home replaces any
     * respawn location they set. It needs the config flag, a faction, a set home and the role's
     * "home" permission.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        if (!Conf.respawnInFHome) return;
        FPlayer fPlayer = fPlayers.getFPlayer(event.getPlayer());
        if (!fPlayer.hasFaction()) return;
        Faction faction = fPlayer.getFaction();
        if (faction.getHome() == null) return;
        Role role = faction.getRoles().getMemberRole(fPlayer.getId());
        if (!role.hasPermission("home")) return;
        event.setRespawnLocation(faction.getHome().getLocation());
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        // Case-insensitive prefix match. With "home" in Conf.blockedCommands, both "/HOME" and
        // "/homes" match.
        boolean match = Conf.blockedCommands.stream()
                .anyMatch(s -> event.getMessage().toLowerCase().startsWith("/" + s.toLowerCase()));
        if (!match) return;

        FPlayer me = fPlayers.getFPlayer(event.getPlayer());
        if (me.isBypassing()) return;

        // Only claims of a normal faction other than the player's own block commands. Allied land
        // blocks them only when Conf.blockInAlly is set, and bypassing players are never blocked.
        Faction faction = claims.getOwner(new Claim(event.getPlayer().getLocation()));
        if (faction.isNormal() && !faction.equals(me.getFaction())) {
            if (faction.isAlliedTo(me.getFaction()) && !Conf.blockInAlly) return;

            event.setCancelled(true);
            Messages.send(event.getPlayer(), Messages.blockedCommand);
        }
    }

    /**
     * Returns null when the hit needs no faction handling: the target is not a player, the shooter
     * is not an entity, the player hurts themself, the attacker is not a player, or either player
     * has no faction. It returns a safezone profile when the target, or the resolved attacker,
     * stands in a safezone. The target's zone is checked first, before any projectile is resolved.
     */
    private DamageProfile assembleDP(Entity target, Entity invoker) {
        if (!(target instanceof Player)) return null;
        Player playerTarget = (Player) target;

        Claim targetClaim = new Claim(target.getLocation());
        Faction targetOwner = claims.getOwner(targetClaim);

        if (targetOwner.isSafezone()) return new DamageProfile(null, null, false, true);

        // Projectiles may be shot by non-entities such as dispensers.
        Entity realInvoker = invoker instanceof Projectile
                ? (((Projectile) invoker).getShooter() instanceof Entity ? (Entity) ((Projectile) invoker).getShooter() : null)
                : invoker;
        if (realInvoker == null) return null;
        Claim invokerClaim = new Claim(realInvoker.getLocation());

        // When attacker and target share a claim, the owner already found is reused instead of
        // being looked up again.
        Faction invokerOwner = invokerClaim.equals(targetClaim) ? targetOwner : claims.getOwner(invokerClaim);
        if (target.getUniqueId() == realInvoker.getUniqueId()) return null;
        if (invokerOwner.isSafezone()) return new DamageProfile(null, null, false, true);

        if (!(realInvoker instanceof Player)) return null;

        FPlayer targetFP = fPlayers.getFPlayer(playerTarget);
        FPlayer invokerFP = fPlayers.getFPlayer((Player) realInvoker);

        if (targetFP.hasFaction() && invokerFP.hasFaction()) {
            // The ally flag comes from the target faction's isAlliedTo toward the attacker's
            // faction, and the Player objects are attached for the friendly-damage event.
            DamageProfile dp = new DamageProfile(targetFP, invokerFP, targetFP.getFaction().isAlliedTo(invokerFP.getFaction()), false);
            dp.setPlayerTarget(playerTarget);
            dp.setPlayerInvoker((Player) realInvoker);
            return dp;
        }

        return null;
    }
}
