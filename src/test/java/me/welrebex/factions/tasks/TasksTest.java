/*
 * Checks the plug-in's repeating tasks (power regeneration, clean-up, saving and top ranking) by
 * advancing the host scheduler with tick lines. Before each test the plug-in restarts with a
 * config whose task intervals and durations are 0 and whose maxInactivity is 2. The top settings
 * value only creeper spawners and set the item name to #{place} {faction}. Each test asserts the
 * tick counts at which the effects of a task are expected to appear.
 */
package me.welrebex.factions.tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import console.Host;
import me.welrebex.factions.FPlugin;
import me.welrebex.factions.HostTest;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.interfaces.Factions;
import me.welrebex.factions.objects.Claim;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class TasksTest extends HostTest {

    @Before
    public void setUp() throws Exception {
        restart("config.yml", "saveEvery: 0\ninviteDuration: 0\nmaxInactivity: 2\nclaimsAddDuration: 0\nregenPowerDuration: 0\n",
                "top.yml", "valuables: {creeper_spawner: 1}\ngui: {name: Top, itemName: '#{place} {faction}', colorScheme: ''}\n"
                + "settings: {calculateEvery: 0, enabled: true}\n");
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder, name).toPath()));
    }

    @Test
    public void setterRegeneratesPowerAndRaisesMaxClaims() {
        Faction a = faction("Alpha", "Ann", 1);
        faction("Beta", "Bob", 2);
        // Alpha at power 0 is unchanged through tick 3779. At tick 3780 it is expected to hold 9
        // power and 25 max claims (20 plus 5), and Ann is told. Beta, whose power stays full, gets
        // no regeneration notice.
        a.setPower(0);
        Host.run("tick 3779");
        assertEquals(0, a.getPower());
        Host.run("tick 1");
        assertEquals(9, a.getPower());
        assertEquals(25, a.getMaxClaims());
        List<String> m = msgs("Ann");
        assertTrue(m.contains("(!) Your faction has regenerated 9 power!") && m.contains("(!) Your faction is no longer vulnerable!"));
        assertTrue(m.contains("(!) Your max claims was increased by 5"));
        assertFalse(Host.player("Bob").messages.stream().anyMatch(s -> s.contains("regenerated")));
        // After 7200 more ticks, power is expected to reach 10 and max claims 34.
        Host.run("tick 7200");
        assertEquals(10, a.getPower());
        assertEquals(34, a.getMaxClaims());
    }

    @Test
    public void cleanUpDisbandsIdleFactionsAndExpiresInvites() throws Exception {
        // Alpha gets a pending invite for a random UUID. The restart reloads both factions from
        // disk, and only Ann joins again.
        faction("Alpha", "Ann", 1).getInvites().addInvite(UUID.randomUUID());
        faction("Beta", "Bob", 2);
        restart();
        Host.run("join Ann");
        Faction a = FPlugin.getInstance().getFactions().getFaction("Alpha");
        // After 24179 ticks and a 2.1 s real-time wait, Ann moves and one more tick runs the
        // clean-up. Alpha is expected to survive as the same object, and Beta to be disbanded with
        // chunk 2,0 unclaimed. Alpha's invite is expected to be gone.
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
        // By tick 201 a save is expected to have written factions.json and claims.json, with the
        // claim keyed as world,1,0.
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
        // Splitting on #1 Alpha gives 2 parts only when it occurs once, so only one of the two /f
        // top calls around the tick-200 calculation may show the ranking.
        assertEquals(2, out.toString().split("#1 Alpha").length);
    }
}
