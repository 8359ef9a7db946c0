/*
 * Starts the plugin under a test host in a temporary folder, checks that the four config files are
 * created and that /f answers, then builds two allied factions with a leader, a home, a
 * password-protected warp and a claim. After a restart from the same folder, it checks that each
 * of these comes back, including the player's faction when the player rejoins.
 */
package me.welrebex.factions;

import java.io.File;
import java.util.UUID;

import console.Host;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.interfaces.Factions;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.objects.ProtectedLocation;
import me.welrebex.factions.persist.FactionsMemory;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FPluginTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void enablesAndKeepsFactionsAcrossRestart() {
        File folder = new File(tmp.getRoot(), "FactionsBlue");
        Host.start(folder);
        for (String file : new String[]{"config.yml", "messages.yml", "permissions.yml", "top.yml"}) {
            assertTrue(file, new File(folder, file).exists());
        }
        Host.run("join Ann");
        Host.run("Ann /f");
        // The first reply to a bare /f must include the page 1 header.
        assertTrue(Host.player("Ann").messages.get(0).contains("FactionsBlue Page: 1"));

        Factions factions = FPlugin.getInstance().getFactions();
        UUID ann = Host.player("Ann").getUniqueId();
        Faction alpha = new Faction(factions.generateFactionId(), "Alpha");
        ((FactionsMemory) factions).put(alpha);
        Faction beta = new Faction(factions.generateFactionId(), "Beta");
        ((FactionsMemory) factions).put(beta);
        // Role id 4 is the leader, which the reload check below expects to hold sethome.
        alpha.getMembers().assignRole(ann, 4);
        // The alliance is recorded on both factions.
        alpha.addAlly(beta);
        beta.addAlly(alpha);
        // Block 20.5, -3.5 lies in chunk 1, -1 (20 >> 4 = 1, and -4 >> 4 = -1), which is the claim
        // looked up after the restart.
        Location here = new Location(Bukkit.getWorld("world"), 20.5, 64, -3.5, 90, 0);
        alpha.setHome(new ProtectedLocation("home", here, null));
        alpha.setWarp(new ProtectedLocation("mine", here, "secret"));
        FPlugin.getInstance().getClaims().claim(new Claim(here), alpha);
        // Everything built above must be written by this stop for the second start to read it
        // back.
        Host.stop();

        Host.start(folder);
        Faction loaded = FPlugin.getInstance().getFactions().getFaction("Alpha");
        assertEquals(alpha.getId(), loaded.getId());
        assertEquals(4, loaded.getRoles().getMemberRole(ann).getId());
        // sethome must be among the leader defaults and still be enabled globally.
        assertTrue(loaded.getRoles().getMemberRole(ann).hasPermission("sethome"));
        assertTrue(loaded.isAlliedTo(FPlugin.getInstance().getFactions().getFaction("Beta")));
        // Delta 0 means the coordinate must survive exactly.
        assertEquals(20.5, loaded.getHome().getLocation().getX(), 0);
        assertEquals("secret", loaded.getWarp("mine").getPassword());
        assertEquals(loaded, FPlugin.getInstance().getClaims().getOwner(new Claim("world", 1, -1)));
        Host.run("join Ann");
        // After rejoining, Ann's lazily loaded faction must be the restored Alpha.
        assertEquals(loaded, FPlugin.getInstance().getFPlayers().getFPlayer(Host.player("Ann")).getFaction());
        Host.stop();
    }
}
