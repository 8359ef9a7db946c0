/*
 * Covers the membership commands (create, invite, join, leave, kick, roles, disband, info, list,
 * chat modes, bypass and reload) by running player lines through the host. It then compares the
 * recorded messages as literal English text, so it depends on the default message wording. Before
 * each test Ann, Bob and Cid join, and Ann creates Alpha; bobJoins brings Bob in through an
 * invite. Roles are checked by numeric id: 4 for the leader, 0 for a member who joined by invite
 * or bypass, 2 after setrole moderator, and 3 for a leader who has handed over.
 */
package me.welrebex.factions.commands;

import java.io.File;
import java.nio.file.Files;
import console.Host;
import me.welrebex.factions.FPlugin;
import me.welrebex.factions.HostTest;
import me.welrebex.factions.events.FactionDisbandEvent;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.faction.role.Permissions;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.TopConfig;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MembersCommandsTest extends HostTest {

    @Before
    public void setUp() {
        run("join Ann", "join Bob", "join Cid", "Ann /f create Alpha");
    }

    private static Faction alpha() {
        return FPlugin.getInstance().getFactions().getFaction("Alpha");
    }

    /**
     * Reads the role id of a player through Alpha's roles, looked up by the player's UUID.
     */
    private static int role(String name) {
        return alpha().getRoles().getMemberRole(Host.player(name).getUniqueId()).getId();
    }

    /** Ann founds Alpha, Bob joins on an invite: the base of the other tests. */
    private static void bobJoins() {
        run("Ann /f invite Bob", "Bob /f join Alpha");
    }

    @Test
    public void createMakesTheCreatorLeader() {
        // The creator receives a confirmation, role id 4, and an FPlayer whose faction is Alpha.
        assertEquals("(!) You've created a faction named Alpha", last("Ann"));
        assertEquals(4, role("Ann"));
        assertEquals(alpha(), FPlugin.getInstance().getFPlayers().getFPlayer(Host.player("Ann")).getFaction());
        // Five failing creates follow. Ann is already in a faction, A! has a symbol, and Ab is too
        // short. Alpha is taken regardless of case, and Wilderness counts as a name in use. Bob's
        // four refusals are his first four messages, so they are read by index.
        run("Ann /f create Beta", "Bob /f create A!", "Bob /f create Ab", "Bob /f create alpha", "Bob /f create Wilderness");
        assertTrue(last("Ann").startsWith("You're already in a faction"));
        assertEquals("Invalid name, only letters and numbers are allowed", msgs("Bob").get(0));
        assertTrue(msgs("Bob").get(1).startsWith("A faction name must be between"));
        assertEquals("This name is already in use.", msgs("Bob").get(2));
        assertEquals("This name is already in use.", msgs("Bob").get(3));
        assertNull(FPlugin.getInstance().getFactions().getFaction("Beta"));
    }

    @Test
    public void inviteThenJoinUsesTheInvite() {
        bobJoins();
        // Bob's first message is the invite; after joining he has role 0, and his invite has been
        // used up.
        assertEquals("(!) Alpha has invited you to their faction.", msgs("Bob").get(0));
        assertEquals("(!) Bob has joined the faction.", last("Ann"));
        assertEquals(0, role("Bob"));
        assertFalse(alpha().getInvites().hasInvite(Host.player("Bob").getUniqueId()));
    }

    @Test
    public void joinAndInviteErrors() {
        // Bob first joins without an invite, then tries unknown and Wilderness, which both read as
        // missing. Ann targets herself, revokes an invite that does not exist, then invites and
        // revokes for real, so Bob's last join fails again.
        run("Bob /f join Alpha", "Bob /f join Nope", "Bob /f join Wilderness", "Ann /f invite Ann",
                "Ann /f invite Bob revoke", "Ann /f invite Bob", "Ann /f invite Bob revoke", "Bob /f join Alpha");
        assertEquals("You're not invited to this faction.", msgs("Bob").get(0));
        assertEquals("This faction doesn't exist!", msgs("Bob").get(1));
        assertEquals("This faction doesn't exist!", msgs("Bob").get(2));
        assertEquals("You're not invited to this faction.", last("Bob"));
        assertTrue(msgs("Ann").contains("This command doesn't allow you to target yourself."));
        assertTrue(msgs("Ann").contains("There's no pending invite for Bob."));
        assertEquals("(!) Revoked invite of Bob", last("Ann"));
        assertFalse(alpha().getMembers().isMember(Host.player("Bob").getUniqueId()));
    }

    @Test
    public void leaveAndKick() {
        bobJoins();
        // Bob's leave notice is Ann's second-to-last message, because her own failed leave comes
        // after it.
        run("Bob /f leave", "Ann /f leave");
        assertEquals("(!) Bob has left the faction.", msgs("Ann").get(msgs("Ann").size() - 2));
        assertEquals("You're the leader of this faction, you can't leave.", last("Ann"));
        bobJoins();
        // As a member, Bob may not kick. Once made admin he may, but the leader still cannot be
        // kicked; Cid, who is in no faction, is reported as not a member.
        run("Bob /f kick Ann", "Ann /f kick Ann", "Ann /f kick Cid", "Ann /f setrole Bob admin", "Bob /f kick Ann");
        assertEquals("Your role doesn't permit this action.", msgs("Bob").get(msgs("Bob").size() - 2));
        assertEquals("The leader cannot be kicked.", last("Bob"));
        assertTrue(msgs("Ann").contains("Cid is not a member of your faction!"));
        // The kick notice also reaches Bob, and his FPlayer is left without a faction.
        run("Ann /f kick Bob");
        assertEquals("(!) Bob was kicked from the faction.", last("Bob"));
        assertFalse(FPlugin.getInstance().getFPlayers().getFPlayer(Host.player("Bob")).hasFaction());
    }

    @Test
    public void leaderAndSetRole() {
        bobJoins();
        run("Ann /f setrole Bob moderator");
        assertEquals("(!) You've set the role of Bob to Moderator!", last("Ann"));
        assertEquals(2, role("Bob"));
        // A moderator may not hand over leadership. Setrole to leader is expected to change
        // nothing, since Bob stays at role 2, and wizard is reported as not a role.
        run("Bob /f leader Bob", "Ann /f setrole Bob leader", "Ann /f setrole Bob wizard", "Ann /f leader Cid");
        assertEquals("Your role doesn't permit this action.", last("Bob"));
        assertEquals("Cid is not a member of your faction!", last("Ann"));
        assertTrue(msgs("Ann").contains("There is no role named wizard."));
        assertEquals(2, role("Bob"));
        // After the hand-over Bob is 4 and Ann is 3; Ann's later setrole is expected to have no
        // effect, so Bob stays 4.
        run("Ann /f leader Bob", "Ann /f setrole Bob recruit");
        assertEquals("(!) Bob is now the leader of the faction.", last("Bob"));
        assertEquals(4, role("Bob"));
        assertEquals(3, role("Ann"));
        assertEquals(4, role("Bob"));
    }

    @Test
    public void disbandUnlessCancelled() {
        bobJoins();
        // A one-element array lets the anonymous listener read a flag that the test changes after
        // registering it, since captured locals must be effectively final.
        boolean[] veto = {true};
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void on(FactionDisbandEvent event) {
                event.setCancelled(veto[0]);
            }
        }, FPlugin.getInstance());
        // The cancelled disband leaves Alpha in place with Bob still in it.
        run("Ann /f disband");
        assertEquals(alpha(), FPlugin.getInstance().getFactions().getFaction(Host.player("Bob").getUniqueId()));
        veto[0] = false;
        // Bob's disband is refused by role; Ann's goes through, notifies Bob, removes Alpha and
        // leaves Bob without a faction.
        run("Bob /f disband", "Ann /f disband");
        assertEquals("Your role doesn't permit this action.", msgs("Bob").get(msgs("Bob").size() - 2));
        assertEquals("(!) Your faction has been disbanded.", last("Bob"));
        assertNull(alpha());
        assertFalse(FPlugin.getInstance().getFPlayers().getFPlayer(Host.player("Bob")).hasFaction());
    }

    @Test
    public void setInfoAndList() {
        // Bob's info lines are read by index: the header, then the description, then power at
        // index 3. The failed info for Nope is his second-to-last message, because the create of
        // Beta answers after it.
        run("Ann /f set We build things", "Bob /f info Alpha", "Bob /f info Nope", "Bob /f create Beta", "Cid /f list");
        assertEquals("__________________.[Alpha].__________________", msgs("Bob").get(0));
        assertEquals("Description: We build things", msgs("Bob").get(1));
        assertEquals("Power: 10/10", msgs("Bob").get(3));
        assertTrue(msgs("Bob").get(msgs("Bob").size() - 2).contains("doesn't exist"));
        // Cid's list is expected as exactly three lines, with Alpha's row showing 1 of 1 online, 0
        // of a 20-claim limit and full power 10 of 10.
        assertEquals("(!) Faction | Online | Claims | Power (1/1)", msgs("Cid").get(0));
        assertEquals("(!) Alpha | 1/1 | 0/20 | 10/10", msgs("Cid").get(1));
        assertEquals(3, msgs("Cid").size());
    }

    @Test
    public void chatModesPickRecipientsAndFormat() {
        bobJoins();
        // Alpha and Gamma are made allies both ways directly on the objects, while Delta stays
        // neutral to everyone.
        run("join Dan", "Cid /f create Gamma", "Dan /f create Delta");
        Faction gamma = FPlugin.getInstance().getFactions().getFaction("Gamma");
        alpha().addAlly(gamma);
        gamma.addAlly(alpha());
        // The static faction format is swapped for one that holds % signs, to check that they
        // reach players literally even though the host applies the format with String.format. The
        // finally block restores it even if the run throws.
        String format = Messages.factionFormat;
        Messages.factionFormat = "50% [{role_tag}] {player}: {msg}";
        try {
            run("Bob /f chat faction", "Bob say hi 100%");
        } finally {
            Messages.factionFormat = format;
        }
        // Faction chat reaches Ann with Bob's role tag, but not Cid of the allied faction.
        assertEquals("50% [Recruit] Bob: hi 100%", last("Ann"));
        assertFalse(last("Cid").contains("Bob"));
        // Ally chat reaches Cid, prefixed with role and faction, but not Dan of the neutral Delta.
        run("Bob /f chat ally", "Bob say hey");
        assertEquals("[Recruit:Alpha] Bob: hey", last("Cid"));
        assertFalse(last("Dan").contains("Bob"));
        // With Conf.useChatFormat on, public chat is expected to carry Ann's leader mark and
        // faction tag as Dan sees it.
        Conf.useChatFormat = true;
        run("Ann /f chat public", "Ann say hello");
        assertEquals("[♚][Alpha] <Ann> hello", last("Dan"));
    }

    @Test
    public void bypassAndReload() throws Exception {
        // Bob is not op, so bypass is refused; Cid is op and bypassing, so he joins Alpha with no
        // invite and gets role 0.
        run("Bob /f bypass", "op Cid", "Cid /f bypass", "Cid /f join Alpha");
        assertEquals("Insufficient permission", last("Bob"));
        assertEquals(0, role("Cid"));
        // The files are rewritten, and then the reload runs through the console sender by calling
        // the f executor directly. The new config caps factions at 2 members and disables the home
        // permission for roles.
        Files.write(new File(folder, "config.yml").toPath(), "maxMembers: 2\ndisabledRolePermissions: [home]\n".getBytes());
        Files.write(new File(folder, "top.yml").toPath(), "valuables: {blaze_spawner: 5}\n".getBytes());
        PluginCommand f = FPlugin.getInstance().getCommand("f");
        f.getExecutor().onCommand(Bukkit.getConsoleSender(), f, "f", new String[]{"reload"});
        // Cid's second bypass turns it off before he tries home. Alpha already holds Ann and Cid,
        // so Bob's join hits the limit of 2.
        run("Cid /f bypass", "Cid /f home", "Ann /f invite Bob", "Bob /f join Alpha");
        // The static PERMISSIONS set gets home added back before the assertions, so this happens
        // whether or not they pass.
        Permissions.PERMISSIONS.add("home");
        assertEquals("You cannot join this faction because it has reached its member limit.", last("Bob"));
        assertEquals("Your role doesn't permit this action.", last("Cid"));
        // After the reload, top.yml values only the blaze spawner, so creeper has no entry.
        assertFalse(TopConfig.getInstance().values.containsKey("CREEPER"));
    }
}
