/*
 * Drives land, warp, alliance and top commands through the console host, as chat lines from Ann,
 * who leads Alpha, and Bob, who leads Beta. Both factions are created at the spawn, in chunk 0,0,
 * so Ann's and Bob's claims compete for the same ground. Results are read back from the plug-in's
 * faction and claim stores, or from the last message a player recorded. Expected texts come from
 * the Messages fields rather than literals, so they follow the configured wording.
 */
package me.welrebex.factions.commands;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import console.Host;
import me.welrebex.factions.FPlugin;
import me.welrebex.factions.HostTest;
import me.welrebex.factions.events.FPlayerClaimEvent;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.TopConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LandCommandsTest extends HostTest {

    @Before
    public void setUp() {
        run("join Ann", "join Bob", "Ann /f create Alpha", "Bob /f create Beta");
    }

    /**
     * Messages hold & colour codes; translating them to section codes and then stripping them
     * gives the plain text that is compared with what a player recorded.
     */
    private static String shown(String message) {
        return ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', message));
    }

    private static Faction faction(String name) {
        return FPlugin.getInstance().getFactions().getFaction(name);
    }

    /**
     * Unclaimed chunks are expected to give a faction named Wilderness rather than null, since
     * getName is called on the result without a check.
     */
    private static String owner(int x, int z) {
        return FPlugin.getInstance().getClaims().getOwner(new Claim("world", x, z)).getName();
    }

    /**
     * Ann's block X shows whether a warm-up teleport has landed yet.
     */
    private static int annX() {
        return Host.player("Ann").getLocation().getBlockX();
    }

    @Test
    public void claimAndUnclaim() {
        // A radius of 2 is expected to cover a 3 by 3 square around Ann's chunk, chunks -1 to 1 on
        // both axes, which gives 9 claims with -1,1 among them.
        run("Ann /f claim 2");
        assertEquals(9, faction("Alpha").getAllClaims().size());
        assertEquals("Alpha", owner(-1, 1));
        // Bob stands in Alpha's chunk 0,0 but belongs to Beta, so his unclaim is refused.
        run("Bob /f unclaim");
        assertEquals(shown(Messages.cannotUnclaim), last("Bob"));
        // A plain unclaim frees only the chunk Ann stands in; unclaim all then drops the remaining
        // 8.
        run("Ann /f unclaim");
        assertEquals("Wilderness", owner(0, 0));
        run("Ann /f unclaim all");
        assertEquals(0, faction("Alpha").getAllClaims().size());
    }

    @Test
    public void claimRules() {
        // Ann claims 0,0 first, so Bob, standing in the same chunk, is refused.
        run("Ann /f claim", "Bob /f claim");
        assertEquals(shown(Messages.cannotClaim), last("Bob"));
        // After Ann dies twice, Alpha's chunk is expected to be open to Bob, who takes it over.
        run("die Ann", "die Ann", "Bob /f claim");
        assertEquals("Beta", owner(0, 0));
        // A radius of 9 asks for more chunks than Beta may hold.
        run("Bob /f claim 9");
        assertEquals(shown(Messages.claimLimit), last("Bob"));
        run("Bob /f claim 1 Safezone");
        assertEquals(shown(Messages.noPermissions), last("Bob"));
        // Claiming for another faction by name needs permission; once op and bypassing, Bob can
        // give 0,0 to Safezone, and Ann then cannot claim it.
        run("op Bob", "Bob /f bypass", "Bob /f claim 1 Safezone", "Ann /f claim");
        assertEquals("Safezone", owner(0, 0));
        assertEquals(shown(Messages.cannotClaim), last("Ann"));

        faction("Beta").setMaxClaims(0);
        // Position 40,40 is chunk 2,2 (40 / 16 = 2.5), and with max claims 0 even that single
        // chunk hits the limit.
        run("move Bob 40 40", "Bob /f claim");
        assertEquals(shown(Messages.claimLimit), last("Bob"));
        double size = Host.world.getSize();
        // With the world size at 32, chunk 2,2 is expected to lie outside the world, so the claim
        // is refused; the old size is put back afterwards.
        Host.world.setSize(32);
        run("move Ann 40 40", "Ann /f claim");
        assertEquals(shown(Messages.cannotClaim), last("Ann"));
        Host.world.setSize(size);
        // A listener that cancels FPlayerClaimEvent is expected to stop the claim, so chunk 2,2
        // under Ann stays Wilderness.
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onClaim(FPlayerClaimEvent event) {
                event.setCancelled(true);
            }
        }, FPlugin.getInstance());
        run("Ann /f claim");
        assertEquals("Wilderness", owner(2, 2));
    }

    @Test
    public void autoClaimAndMap() {
        // Thirteen extra factions, Fac1 to Fac13, each led by a new player P1 to P13, own chunks
        // 1,0 to 13,0 beside the spawn.
        for (int i = 1; i < 14; i++) {
            faction("Fac" + i, "P" + i, i);
        }
        // With autoclaim on, walking into chunk 2,2 claims it for Alpha.
        run("Ann /f autoclaim", "move Ann 40 40");
        assertEquals("Alpha", owner(2, 2));
        // The move to 80,80 enters chunk 5,5, which autoclaim takes; across the manual map, auto
        // map and this move, exactly two messages are expected to carry the map header.
        run("Ann /f map", "Ann /f map auto", "move Ann 80 80", "tick 1");
        assertEquals("Alpha", owner(5, 5));
        assertEquals(2, msgs("Ann").stream().filter(m -> m.contains(".[Alpha (S)].")).count());
    }

    @Test
    public void homeAndWarpAfterWarmUp() {
        // Home has a warm-up: after 59 ticks Ann is still at x 100, and the 60th tick moves her to
        // the home at x 40.
        run("move Ann 40 40", "Ann /f sethome", "move Ann 100 100", "Ann /f home", "tick 59");
        assertEquals(100, annX());
        run("tick 1");
        assertEquals(40, annX());
        // The warp is stored with password pw at x 40, where Ann stands; a wrong password gets
        // protectedWarp.
        run("Ann /f setwarp w pw", "move Ann 0 0", "Ann /f warp w bad");
        assertEquals(shown(Messages.protectedWarp), last("Ann"));
        // Moving during the warm-up, even within the same chunk, is expected to cancel it, so Ann
        // stays at x 1.
        run("Ann /f warp w pw", "move Ann 1 0", "tick 60");
        assertEquals(1, annX());
        run("Ann /f warp w pw", "tick 60");
        assertEquals(40, annX());
        run("Ann /f delwarp w");
        assertNull(faction("Alpha").getWarp("w"));
    }

    @Test
    public void allianceStates() {
        // The first request tells Bob that Alpha wants an alliance.
        run("Ann /f ally Beta");
        assertEquals(shown(Messages.allyReceiver.replace("{faction}", "Alpha")), last("Bob"));
        // A second request to the same faction is expected to withdraw the first.
        run("Ann /f ally Beta");
        assertFalse(faction("Alpha").isRequestingAllyTo(faction("Beta")));
        // A request answered from the other side makes the factions allies, and Ann is told Beta
        // confirmed.
        run("Ann /f ally Beta", "Bob /f ally Alpha");
        assertTrue(faction("Alpha").isAlliedTo(faction("Beta")));
        assertEquals(shown(Messages.allyConfirm.replace("{faction}", "Beta")), last("Ann"));
        // An ally command between factions that are already allies ends the alliance and leaves no
        // request pending on either side.
        run("Bob /f ally Alpha");
        assertEquals(shown(Messages.allyRevoke.replace("{faction}", "Beta")), last("Ann"));
        assertFalse(faction("Alpha").isRequestingAllyTo(faction("Beta")));
        assertFalse(faction("Beta").isRequestingAllyTo(faction("Alpha")));
        run("Ann /f ally Alpha");
        assertEquals(shown(Messages.selfTargetError), last("Ann"));
    }

    @Test
    public void topRanksByWorth() {
        // Alpha's chunk 0,0 gets one blaze spawner and Beta's chunk 2,2 gets a creeper and a blaze
        // spawner, so Beta is expected to rank first.
        run("Ann /f claim", "move Bob 40 40", "Bob /f claim", "spawner 1 60 1 blaze",
                "spawner 40 60 40 creeper", "spawner 41 60 40 blaze", "Ann /f top update");
        assertEquals(shown(Messages.noPermissions), last("Ann"));
        // The ranking is read from the captured System.out rather than from chat; the finally
        // block restores the stream even if the run throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            run("op Ann", "Ann /f top update");
        } finally {
            System.setOut(out);
        }
        String inventory = buffer.toString();
        assertTrue(inventory, inventory.indexOf("#1 Beta") > 0 && inventory.indexOf("#2 Alpha") > inventory.indexOf("#1 Beta"));
        // TopConfig.enabled is static, so it is switched back on before the assertion; this way a
        // failing check cannot leave it off.
        TopConfig.enabled = false;
        run("Ann /f top");
        TopConfig.enabled = true;
        assertEquals("Factions top is disabled.", last("Ann"));
    }
}
