/*
 * Checks the plug-in's listeners by running host lines, which answer with the event name and
 * passed or cancelled, or by calling events directly. Before each test the plug-in restarts with
 * respawn at the faction home and /spawn blocked. The tests then make Alpha (Ann, chunk 1,0, x 16
 * to 31), Beta (Bob, chunk 2,0, x 32 to 47) and Gamma (Cid, chunk 3,0, x 48 to 63). Alpha and
 * Gamma are allied both ways, and chunk -1,0 (x -16 to -1) goes to the faction with id 0. Chunk
 * 0,0, x 0 to 15, stays unclaimed.
 */
package me.welrebex.factions.listeners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import console.Host;
import console.HostEntity;
import me.welrebex.factions.FPlugin;
import me.welrebex.factions.HostTest;
import me.welrebex.factions.events.FPlayerFriendlyDamagePreventEvent;
import me.welrebex.factions.events.FactionVulnerableEvent;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.faction.role.Role;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.objects.ProtectedLocation;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ListenersTest extends HostTest {
    private Faction a, b;
    private World w;

    @Before
    public void setUp() throws Exception {
        restart("config.yml", "respawnInFHome: true\nblockedCommands: {entries: [spawn]}\n");
        w = Bukkit.getWorld("world");
        a = faction("Alpha", "Ann", 1);
        b = faction("Beta", "Bob", 2);
        Faction c = faction("Gamma", "Cid", 3);
        a.addAlly(c);
        c.addAlly(a);
        FPlugin.getInstance().getClaims().claim(new Claim("world", -1, 0), FPlugin.getInstance().getFactions().getFaction(0));
    }

    private static boolean ok(String line) {
        // Host lines report <EventName> passed when no listener cancelled the event.
        return Host.run(line).endsWith("passed");
    }

    private static boolean cancelled(Event event) {
        // Calls the event through the plug-in manager; the cast requires a Cancellable event.
        Bukkit.getPluginManager().callEvent(event);
        return ((Cancellable) event).isCancelled();
    }

    private FPlayer fp(String name) {
        return FPlugin.getInstance().getFPlayers().getFPlayer(Host.player(name));
    }

    @Test
    public void buildingFollowsTheLandsOwner() {
        // Building is allowed in unclaimed land (x 5) and in Ann's own land (x 20), and refused in
        // Beta's land (x 40) and in faction 0's land (x -5).
        assertTrue(ok("place Ann 5 64 0") && ok("place Ann 20 64 0"));
        assertFalse(ok("break Ann 40 64 0") || ok("place Ann -5 64 0"));
        // Once Beta's power is 0, its land no longer protects against Ann.
        b.setPower(0);
        assertTrue(ok("break Ann 40 64 0"));
        // Role 5 grants only break, so Ann may break but no longer place in her own land.
        a.getMembers().addRole(new Role(5, "Guest", new HashSet<>(Collections.singleton("break"))));
        a.getMembers().assignRole(Host.player("Ann").getUniqueId(), 5);
        assertFalse(ok("place Ann 20 64 1"));
        assertTrue(ok("break Ann 20 64 0"));
        // Bypass lets Bob place even in faction 0's land.
        fp("Bob").setBypassing(true);
        assertTrue(ok("place Bob -5 64 0"));
    }

    @Test
    public void safeLandIsSparedByExplosionsPistonsAndMobs() {
        w.getBlockAt(-1, 64, 0).setType(Material.STONE);
        w.getBlockAt(1, 64, 0).setType(Material.STONE);
        // Both stones lie within the host's 3-block reach of a blast at -1,64,0, yet nothing is
        // destroyed. A blast at 0,64,0 reaches both too, since the stone at x 1 is 1.5 away along
        // x, but only that one is destroyed; the stone in faction 0's land is kept.
        assertEquals("0 blocks destroyed", Host.run("explode -1 0"));
        assertEquals("1 blocks destroyed", Host.run("explode 0 0"));
        // The piston at x 31 is on the east edge of Alpha's land and pushes east into Beta's
        // chunk, so the push is expected to be cancelled.
        assertTrue(cancelled(new BlockPistonExtendEvent(w.getBlockAt(31, 64, 0), new ArrayList<>(), BlockFace.EAST)));
        Location safe = new Location(w, -5, 64, 0);
        // Natural spawns are cancelled in faction 0's land, while spawner spawns there are
        // allowed.
        assertTrue(cancelled(new CreatureSpawnEvent(new HostEntity(safe, UUID.randomUUID()), SpawnReason.NATURAL)));
        assertFalse(cancelled(new CreatureSpawnEvent(new HostEntity(safe, UUID.randomUUID()), SpawnReason.SPAWNER)));
    }

    @Test
    public void friendlyAndSafezoneDamageIsPrevented() {
        Host.run("join Amy");
        // Role 1 makes Amy a fellow member of Alpha; hits on her and on allied Cid are prevented,
        // while enemy Bob can be hit.
        a.getMembers().assignRole(Host.player("Amy").getUniqueId(), 1);
        assertFalse(ok("hit Ann Amy") || ok("hit Ann Cid"));
        assertTrue(ok("hit Ann Bob"));
        // Moving Bob into faction 0's land protects him from Ann.
        Host.run("tp Bob -5 0");
        assertFalse(ok("hit Ann Bob"));
        // Cancelling FPlayerFriendlyDamagePreventEvent lets the hit on Amy through.
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void on(FPlayerFriendlyDamagePreventEvent e) {
                e.setCancelled(true);
            }
        }, FPlugin.getInstance());
        assertTrue(ok("hit Ann Amy"));
    }

    @Test
    public void movingAcrossLandActsOnChunkChange() {
        FPlayer ann = fp("Ann");
        ann.setWarmingUp(true);
        ann.setAutoMap(true);
        ann.setAutoClaim(true);
        // The moves enter Beta's chunk 2,0 and then chunk 4,0, which is unclaimed. The warm-up is
        // expected to be cancelled, Beta's entry to be announced, only one map header to appear,
        // and chunk 4,0 to be autoclaimed for Alpha.
        Host.run("move Ann 40 0");
        Host.run("move Ann 70 0");
        Host.run("tick 1");
        List<String> m = msgs("Ann");
        assertTrue(m.contains("Cancelled warmup.") && m.contains("(!) Entered territory of Beta"));
        assertEquals(1, m.stream().filter(s -> s.contains(")]._")).count());
        assertEquals(a, FPlugin.getInstance().getClaims().getOwner(new Claim("world", 4, 0)));
    }

    @Test
    public void deathsCostPowerAndRespawnIsAtHome() {
        // The list is the player's own message list, so it sees messages sent after this line.
        List<String> m = msgs("Ann");
        List<Event> fired = new ArrayList<>();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void on(FactionVulnerableEvent e) {
                fired.add(e);
            }
        }, FPlugin.getInstance());
        // One death is not enough; after three deaths, both the vulnerable notice and
        // FactionVulnerableEvent are expected exactly once.
        Host.run("die Ann");
        assertFalse(m.contains("Your faction is now vulnerable!"));
        Host.run("die Ann");
        Host.run("die Ann");
        assertEquals(1, Collections.frequency(m, "Your faction is now vulnerable!"));
        assertEquals(1, fired.size());
        a.setHome(new ProtectedLocation("home", new Location(w, 20, 70, 5), null));
        assertEquals("Ann respawns at 20 70 5", Host.run("respawn Ann"));
        // A role with no permissions stops the home respawn, so Ann comes back at the host's
        // spawn, 0 64 0.
        a.getMembers().addRole(new Role(5, "Guest", new HashSet<>()));
        a.getMembers().assignRole(Host.player("Ann").getUniqueId(), 5);
        assertEquals("Ann respawns at 0 64 0", Host.run("respawn Ann"));
    }

    @Test
    public void blockedCommandsAreRefusedInForeignLand() {
        Host.run("move Ann 50 0");
        // At x 50, in allied Gamma's land, /spawn passes, and the host prints nothing; at x 40, in
        // Beta's land, it is cancelled until Ann bypasses.
        assertEquals("", Host.run("Ann /spawn"));
        Host.run("move Ann 40 0");
        assertEquals("PlayerCommandPreprocessEvent cancelled", Host.run("Ann /spawn"));
        fp("Ann").setBypassing(true);
        assertEquals("", Host.run("Ann /spawn"));
    }

    @Test
    public void teleportsIntoLandFollowTheConfig() {
        // A teleport into Beta's land is refused and one into allied Gamma's land is allowed;
        // bypass opens Beta too.
        assertFalse(ok("tp Ann 40 0"));
        assertTrue(ok("tp Ann 50 0"));
        fp("Ann").setBypassing(true);
        assertTrue(ok("tp Ann 40 0"));
    }
}
