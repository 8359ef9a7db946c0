package me.welrebex.factions;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import console.Host;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.interfaces.Factions;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.persist.FactionsMemory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the plug-in in the console host for each test, in an empty data folder
 */
public abstract class HostTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /** The plug-in's data folder, inside tmp, which stands for the server's folder */
    protected File folder;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh temporary root, so the folder always starts empty.
        folder = new File(tmp.getRoot(), "FactionsBlue");
        Host.start(folder);
    }

    @After
    public void stop() {
        Host.stop();
    }

    /**
     * Restart the plug-in with the given files in its data folder: name, text, name, text...
     */
    protected void restart(String... files) throws Exception {
        // The plug-in is stopped before writing, so the files written here are the ones the next
        // start reads.
        Host.stop();
        // Arguments come in name/text pairs. An odd count throws on the missing last text.
        for (int i = 0; i < files.length; i += 2) {
            Files.write(new File(folder, files[i]).toPath(), files[i + 1].getBytes());
        }
        Host.start(folder);
    }

    protected static void run(String... lines) {
        for (String line : lines) {
            Host.run(line);
        }
    }

    protected static List<String> msgs(String name) {
        return Host.player(name).messages;
    }

    protected static String last(String name) {
        // Throws when the player has received no message yet.
        return msgs(name).get(msgs(name).size() - 1);
    }

    /**
     * A faction led by a new player, owning the chunk x, 0
     */
    protected static Faction faction(String name, String player, int x) {
        Host.run("join " + player);
        Factions factions = FPlugin.getInstance().getFactions();
        // The faction is put before the next id is generated, so repeated calls get consecutive
        // ids.
        Faction f = new Faction(factions.generateFactionId(), name);
        ((FactionsMemory) factions).put(f);
        // Role 4 is the role a creator gets, so the player leads the faction.
        f.getMembers().assignRole(Host.player(player).getUniqueId(), 4);
        // Chunk x covers blocks 16x to 16x + 15 along x.
        FPlugin.getInstance().getClaims().claim(new Claim("world", x, 0), f);
        return f;
    }
}
