package me.welrebex.factions.tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import console.Host;
import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.interfaces.Factions;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.persist.FactionsMemory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class TasksTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        write("config.yml", "saveEvery: 0\ninviteDuration: 0\nmaxInactivity: 2\nclaimsAddDuration: 0\nregenPowerDuration: 0\n");
        write("top.yml", "valuables: {creeper_spawner: 1}\ngui: {name: Top, itemName: '#{place} {faction}', colorScheme: ''}\n"
                + "settings: {calculateEvery: 0, enabled: true}\n");
        Host.start(tmp.getRoot());
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(tmp.getRoot(), name).toPath(), text.getBytes());
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()));
    }

    private Faction faction(String name, String player, int x) {
        Host.run("join " + player);
        Factions factions = FPlugin.getInstance().getFactions();
        Faction f = new Faction(factions.generateFactionId(), name);
        ((FactionsMemory) factions).put(f);
        f.getMembers().assignRole(Host.player(player).getUniqueId(), 4);
        FPlugin.getInstance().getClaims().claim(new Claim("world", x, 0), f);
        return f;
    }

    @Test
    public void setterRegeneratesPowerAndRaisesMaxClaims() {
        Faction a = faction("Alpha", "Ann", 1);
        faction("Beta", "Bob", 2);
        a.setPower(0);
        Host.run("tick 3779");
        assertEquals(0, a.getPower());
        Host.run("tick 1");
        assertEquals(9, a.getPower());
        assertEquals(25, a.getMaxClaims());
        List<String> m = Host.player("Ann").messages;
        assertTrue(m.contains("(!) Your faction has regenerated 9 power!") && m.contains("(!) Your faction is no longer vulnerable!"));
        assertTrue(m.contains("(!) Your max claims was increased by 5"));
        assertFalse(Host.player("Bob").messages.stream().anyMatch(s -> s.contains("regenerated")));
        Host.run("tick 7200");
        assertEquals(10, a.getPower());
        assertEquals(34, a.getMaxClaims());
    }

    @Test
    public void cleanUpDisbandsIdleFactionsAndExpiresInvites() throws Exception {
        faction("Alpha", "Ann", 1).getInvites().addInvite(UUID.randomUUID());
        faction("Beta", "Bob", 2);
        Host.stop();
        Host.start(tmp.getRoot());
        Host.run("join Ann");
        Faction a = FPlugin.getInstance().getFactions().getFaction("Alpha");
        Host.run("tick 24179");
        Thread.sleep(2100);
        Host.run("move Ann 5 5");
        Host.run("tick 1");
        Factions factions = FPlugin.getInstance().getFactions();
        assertSame(a, factions.getFaction("Alpha"));
        assertNull(factions.getFaction("Beta"));
        assertTrue(FPlugin.getInstance().getClaims().getOwner(new Claim("world", 2, 0)).isWilderness());
        assertFalse(a.getInvites().hasInvites());
    }

    @Test
    public void saveWritesBothFiles() throws Exception {
        faction("Alpha", "Ann", 1);
        Host.run("tick 201");
        assertTrue(read("factions.json").contains("Alpha") && read("claims.json").contains("world,1,0"));
    }

    @Test
    public void topIsCalculated() {
        faction("Alpha", "Ann", 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out));
        Host.run("Ann /f top");
        Host.run("tick 200");
        Host.run("Ann /f top");
        System.setOut(old);
        assertEquals(2, out.toString().split("#1 Alpha").length);
    }
}
