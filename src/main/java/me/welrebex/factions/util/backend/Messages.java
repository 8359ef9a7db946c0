/*
 * Holds the plugin's message texts as public static Strings with built-in defaults, and load
 * replaces any of them named by a top-level key of messages.yml. The constructor makes sure
 * messages.yml exists and is parsed, but the fields change only when load is called. Texts use &
 * color codes and {placeholder} tokens that callers fill with String.replace, as SetterTask does
 * with {amount}. send turns the & codes into colors.
 */
package me.welrebex.factions.util.backend;

import java.lang.reflect.Field;

import me.welrebex.factions.util.YMLFile;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Messages extends YMLFile {

    /**
     * These defaults are set once, when the class is first loaded. invalidNameLength and
     * invalidRoleNameLength bake in the Conf lengths current at that moment, so afterwards they
     * change only if messages.yml supplies them.
     */
    public static String
        low = "&7&l♟",
        med = "&7&l♝",
        high = "&c&l♜",
        leader = "&6&l♚",

        helpHeader = "&9__________________.[{&bFactionsBlue Page: {page}}&9].__________________",
        helpFormat = "&9&l(!) {basecommand} {subcommand} &8&l> &7 {description}",

        info = "&9__________________.[{faction}&9].__________________/n" +
                "&9Description: &7{description}/n" +
                "&9Claims: &7{claims}/{maxclaims}/n" +
                "&9Power: &7{power}/{maxpower}",

        topDesc = "Show top factions",

        leaderDesc = "Transfer leadership",
        chatDesc = "Chat with your faction or allies",
        setRoleDesc = "Set player to a role",
        setDesc = "Change faction info",
        infoDesc = "Show factions info",
        createDesc = "Create your own faction",
        disbandDesc = "Disband your faction",
        joinDesc = "Join a faction",
        leaveDesc = "Leave your faction",
        kickDesc = "Kick a player",
        inviteDesc = "Invite a player",
        mapDesc = "Show territory map",
        allyDesc = "Request alliance",

        autoClaimDesc = "Auto claim for your faction",
        claimDesc = "Claim land for your faction",
        unclaimDesc = "Unclaim land for your faction",

        warpDesc = "Teleport to a warp",
        setWarpDesc = "Set a faction warp",
        delWarpDesc = "Delete a faction warp",

        homeDesc = "Teleport to your factions home",
        setHomeDesc = "Set your factions home",

        maxClaimsIncreased = "&9&l(!) &bYour max claims was increased by &n{amount}",

        factionIsFull = "&cYou cannot join this faction because it has reached its member limit.",
        notInFaction = "&c{player} is not a member of your faction!",
        unknownFaction = "&cThis faction doesn't exist!",
        selfTargetError = "&cThis command doesn't allow you to target yourself.",
        invalidName = "&cInvalid name, only letters and numbers are allowed",
        nameAlreadyInUse = "&cThis name is already in use.",
        invalidNameLength = "&cA faction name must be between " + Conf.minFactionNameLength + " and " + Conf.maxFactionNameLength + " letters or numbers",
        invalidRoleNameLength = "&cA role name must be between " + Conf.minRoleNameLength + " and " + Conf.maxRoleNameLength + " letters or numbers",

        leaderTransfer = "&9&l(!) &b{player} is now the leader of the faction.",
        leaderLeaveError = "&cYou're the leader of this faction, you can't leave.",
        hasFactionError = "&cYou're already in a faction, /f leave to proceed.",
        noFaction = "&cThis action requires a faction, create a faction to proceed.",
        noPermissions = "&cInsufficient permission",
        noRolePermission = "&cYour role doesn't permit this action.",

        allyRevoke = "&9&l(!) &bYour faction is no longer allied to {faction}!",
        allyRevokeRequest = "&9&l(!) &bAlliance request to {faction} has been revoked!",
        allySender = "&9&l(!) &bYou've requested to be allied with {faction}",
        allyReceiver = "&9&l(!) &b{faction} has requested to be your ally",
        allyConfirm = "&9&l(!) &bYour faction is now allied with {faction}",

        noInvite = "&cYou're not invited to this faction.",
        inviteSender = "&9&l(!) &bYou've invited &n{player}&b to the faction!",
        inviteReceiver = "&9&l(!) &b{faction} has invited you to their faction.",
        revokeInviteError = "&cThere's no pending invite for {player}.",
        revokeInvite = "&9&l(!) &bRevoked invite of &n{player}",

        create = "&9&l(!) &bYou've created a faction named &b&n{faction}",
        join = "&9&l(!) &b{player} has joined the faction.",
        leave = "&9&l(!) &b{player} has left the faction.",
        kick = "&9&l(!) &b{player} was kicked from the faction.",

        claim = "&9&l(!) &bYou've claimed land for &n{faction}&b at &9X: &b{x}, &9Z: &b{z}",
        unclaim = "&9&l(!) &bYou've unclaimed land for &n{faction}&b at &9X: &b{x}, &9Z: &b{z}",
        cannotClaim = "&cCannot claim this land.",
        cannotUnclaim = "&cCannot unclaim this land.",

        territoryChange = "&9&l(!) &bEntered territory of {faction}",
        createNewRole = "&9&l(!) &bSuccessfully created a new role.",
        setRole = "&9&l(!) &bYou've set the role of &n{player}&b to {role}!",
        deleteWarp = "&9&l(!) &bSuccessfully deleted warp {warp}.",
        protectedWarp = "&9&l(!) &bThis warp is protected by a password.",

        mapHeader = "&9_______________.[{faction} ({lookdirection})&9]._______________",

        claimLimit = "&9&l(!) &bYou cannot claim this much land.",

        regeneratePower = "&9&l(!) Your faction has regenerated {amount} power!",
        vulnerable = "Your faction is now vulnerable!",
        stable = "&9&l(!) &bYour faction is no longer vulnerable!",

        allyFormat = "&d[{role_tag}:{faction}] {player}: {msg}",
        factionFormat = "&b[{role_tag}] {player}: {msg}",
        chatFormat = "&b[{role_symbol}&b][&7{faction}&b] &7<{player}&7> {msg}",

        listHeader = "&9&l(!) &9Faction &b| &9Online &b| &9Claims &b| &9Power &9&l({page}/{pages})",
        listFormat = "&9&l(!) &b{faction} &9| &b{online}/{total} &9| &b{claims}/{maxclaims} &9| &b{power}/{maxpower}",
        blockedCommand = "&9&l(!) &bYou cannot use this command in this territory!";

    /**
     * Each new instance re-reads messages.yml, but the fields are shared statics, so the last load
     * wins.
     */
    public Messages() {
        super("messages");
    }

    @Override
    public void load() {
        Class<Messages> clazz = Messages.class;
        // getKeys(false) lists only top-level keys, so nested sections never match a field.
        for (String s : this.getConfig().getKeys(false)) {
            try {
                // getField finds only public fields; a key with no matching field prints a stack
                // trace and the loop moves on to the next key.
                Field field = clazz.getField(s);
                field.setAccessible(true);
                // The null target works because the fields are static; the config value, & codes
                // included, replaces the default for the whole plugin.
                field.set(null, this.getConfig().getString(s));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void send(CommandSender target, String msg) {
        // Every & followed by a valid code becomes the section-sign color code; any other &
        // characters stay as they are.
        target.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    }

    public static boolean isStringAllowed(String s) {
        // The whole string must be ASCII letters or digits, and the empty string passes: "abc1" is
        // allowed, "ab_c" is not.
        return s.matches("[a-zA-Z0-9]*");
    }
}
