/*
 * Guards claimed land against changes by players, explosions, pistons and mob spawns. Player
 * actions go through canInteract: a bypassing player or wilderness allows them, safezone and
 * warzone deny them, outsiders may act only while the owning faction is vulnerable, and members
 * need their role's "build" permission to place or "break" permission for anything else. Pistons
 * may move blocks only within land owned by one faction ID, and explosions are cut back so they
 * never damage safezone or warzone blocks.
 */
package me.welrebex.factions.listeners;

import com.google.common.collect.ImmutableSet;

import java.util.Iterator;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.faction.role.Role;
import me.welrebex.factions.interfaces.Claims;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.persist.FPlayers;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.EntityBlockFormEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class TerritoryListener implements Listener {
    /**
     * Spawns with these reasons are allowed anywhere; onMobSpawn filters only the remaining
     * reasons.
     */
    private static final ImmutableSet<CreatureSpawnEvent.SpawnReason> SPAWN_REASONS = ImmutableSet.of(
            CreatureSpawnEvent.SpawnReason.CUSTOM,
            CreatureSpawnEvent.SpawnReason.SPAWNER_EGG,
            CreatureSpawnEvent.SpawnReason.SPAWNER,
            CreatureSpawnEvent.SpawnReason.CHUNK_GEN);

    private FPlayers fPlayers;
    private Claims claims;

    public TerritoryListener(FPlugin fp) {
        this.fPlayers = fp.getFPlayers();
        this.claims = fp.getClaims();
    }
    
    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onExplode(EntityExplodeEvent event) {
        // Ignore dragons in the end.
        if (event.getEntity() instanceof EnderDragon &&
                event.getLocation().getWorld().getEnvironment() == World.Environment.THE_END) return;

        // An explosion whose source is in a warzone or safezone is cancelled outright. Otherwise
        // only the blocks lying in such zones are dropped, and the rest still break. Explosions in
        // normal faction claims are not restricted here.
        Faction owner = claims.getOwner(new Claim(event.getEntity().getLocation()));
        if (owner.isWarzone() || owner.isSafezone()) {
            event.setCancelled(true);
        } else {
            // Check other blocks to see if they're in a warzone or safezone.
            Iterator<Block> blockIterator = event.blockList().iterator();

            while (blockIterator.hasNext()) {
                Block block = blockIterator.next();

                // Check the blocks location.
                Faction blockOwner = claims.getOwner(new Claim(block.getLocation()));

                if (blockOwner.isWarzone() || blockOwner.isSafezone()) {
                    // Removing through the iterator lets blocks be dropped from the live block
                    // list during the loop without a ConcurrentModificationException.
                    blockIterator.remove();
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onPistonExtend(BlockPistonExtendEvent event) {
        Faction pistonFaction = claims.getOwner(new Claim(event.getBlock().getChunk()));
        // The cell the farthest pushed block moves into. With length 2 the pushed blocks sit one
        // and two blocks ahead, so the target is three blocks ahead.
        Block targetBlock = event.getBlock().getRelative(event.getDirection(), event.getLength() + 1);

        if (!targetBlock.isEmpty() && !targetBlock.isLiquid()) return;
        // Allowed only when the same faction ID owns both the piston's chunk and the target chunk.
        // For example, wilderness into wilderness passes, but wilderness into a claim is
        // cancelled.
        if (canPistonMoveBlock(pistonFaction, targetBlock.getLocation())) return;
        event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onBlockPistonRetract(BlockPistonRetractEvent event) {
        if (!event.isSticky()) return;

        // For sticky pistons only, the block two cells from the piston, opposite
        // event.getDirection(), is checked. The check applies only when that cell is solid.
        Block targetBlock = event.getBlock().getRelative(event.getDirection(), -2);
        if (!targetBlock.isEmpty() && !targetBlock.isLiquid()) {
            Faction pistonFaction = claims.getOwner(new Claim(event.getBlock().getLocation()));
            if (!canPistonMoveBlock(pistonFaction, targetBlock.getLocation())) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent event) {
        // Placing passes build=true and needs the "build" role permission. Breaking, buckets,
        // flint and steel and frost walking all use "break".
        if (canInteract(event.getPlayer(), event.getBlock().getLocation(), true)) return;

        Messages.send(event.getPlayer(), "&9&l(!) &bYou cannot place blocks in this territory!");
        event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onBreak(BlockBreakEvent event) {
        if (canInteract(event.getPlayer(), event.getBlock().getLocation(), false)) return;
        Messages.send(event.getPlayer(), "&9&l(!) &bYou cannot break blocks in this territory!");
        event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onEmpty(PlayerBucketEmptyEvent event) {
        if (canInteract(event.getPlayer(), event.getBlockClicked().getLocation(), false)) return;
        Messages.send(event.getPlayer(), "&9&l(!) &bYou cannot empty buckets in this territory!");
        event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onFill(PlayerBucketFillEvent event) {
        if (canInteract(event.getPlayer(), event.getBlockClicked().getLocation(), false)) return;
        Messages.send(event.getPlayer(), "&9&l(!) &bYou cannot fill buckets in this territory!");
        event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onInteract(PlayerInteractEvent event) {
        // Only right-clicking a block while holding flint and steel is restricted.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        if (event.getItem() != null && event.getItem().getType() == Material.FLINT_AND_STEEL) {
            if (canInteract(event.getPlayer(), event.getClickedBlock().getLocation(), false)) return;
            Messages.send(event.getPlayer(), "&9&l(!) &bYou cannot break blocks in this territory!");
            event.setCancelled(true);
        }
    }

    /**
     * Cancelled silently, with no message. There is no ignoreCancelled, so this runs even on
     * events that are already cancelled.
     */
    @EventHandler
    public void onFrostWalk(EntityBlockFormEvent event) {
        // Not a player.
        if (!(event.getEntity() instanceof Player)) return;

        Player player = (Player) event.getEntity();

        if (canInteract(player, event.getBlock().getLocation(), false)) return;
        event.setCancelled(true);
    }

    @EventHandler(ignoreCancelled = true)
    public void onMobSpawn(CreatureSpawnEvent event) {
        if (SPAWN_REASONS.contains(event.getSpawnReason())) return;

        Faction faction = claims.getOwner(new Claim(event.getLocation()));
        // Spawns with reasons not listed in SPAWN_REASONS are cancelled in claims that are neither
        // a normal faction nor wilderness, such as safezones and warzones.
        if (!faction.isNormal() && !faction.isWilderness()) {
            event.setCancelled(true);
        }
    }

    private boolean canPistonMoveBlock(Faction pistonFaction, Location target) {
        Faction otherFaction = claims.getOwner(new Claim(target.getChunk()));
        return pistonFaction.getId().equals(otherFaction.getId());
    }

    private boolean canInteract(Player player, Location location, boolean build) {
        // Wrap our location to a claim.
        Claim claim = new Claim(location.getChunk());
        Faction faction = claims.getOwner(claim);
        // Bypass is checked before the zone tests, so a bypassing player may act even in a
        // safezone or warzone.
        if (fPlayers.getFPlayer(player).isBypassing() || faction.isWilderness()) return true;
        if (faction.isSafezone() || faction.isWarzone()) return false;
        // Outsiders may act only while the owning faction is vulnerable. Members are judged by
        // their role, whatever the faction's vulnerability.
        if (!faction.getMembers().isMember(player.getUniqueId())) {
            return faction.isVulnerable();
        } else {
            Role role = faction.getRoles().getMemberRole(player.getUniqueId());
            if (build) return role.hasPermission("build");
            else return role.hasPermission("break");
        }
    }
}
