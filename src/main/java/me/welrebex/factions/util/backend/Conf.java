/*
 * Holds plugin-wide settings as static fields with built-in defaults, which load overwrites from a
 * configuration file. Other code reads the fields directly, so anything that copies a value at
 * creation sees only what was set by then. Time settings compared through
 * MathUtil.getDifferenceSince are in seconds, while saveEvery counts runs of the task timer.
 * getRankMaterial maps role ids to display materials.
 */
package me.welrebex.factions.util.backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.welrebex.factions.faction.role.Permissions;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

public class Conf {
    
    public static boolean useChatFormat = false;
    /**
     * Used as SaveTask's run count, so 1800 means about 30 minutes at one run per second.
     */
    public static int saveEvery = 1800;

    //The default max members per faction.
    public static int maxMembers = 20;
    //The default max allowed allies for one faction.
    public static int maxAllies = 4;
    //The name length limits!
    public static int minFactionNameLength = 3;
    public static int maxFactionNameLength = 12;
    public static int minRoleNameLength = 2;
    public static int maxRoleNameLength = 12;
    /**
     * These two sets are added to on each load and never cleared.
     */
    public static Set<String> namesRequirePermission = new HashSet<>();
    public static Set<String> powerSafeWorlds = new HashSet<>();

    public static int maxWarps = 5;
    public static int inviteDuration = 60;
    /**
     * Seconds of inactivity after which the cleanup task disbands a faction.
     */
    public static int maxInactivity = 1600;
    public static int defaultClaims = 20;

    //Every given time, a faction will get #amount of claims
    //Given that the faction is less than the max claims.
    public static int claimsAddDuration = 60;
    public static int claimsAddAmount = 5;

    public static int maxClaimRadius = 5;
    /**
     * Cap used by SetterTask: no raise is attempted at or above it, and each raise is clamped to
     * it.
     */
    public static int maxClaims = 34;
    public static int maxPower = 52;
    /**
     * Seconds between power regenerations; the regenerated amount is clamped to the faction's own
     * max power, not to maxPower here.
     */
    public static int regenPowerDuration = 60;
    public static int regenPowerAmount = 9;
    public static int powerLoss = 5;
    public static int powerPerPlayer = 10;
    public static int vulnerable = 25;

    public static int mapHeight = 10;
    public static int mapWidth = 30;
    public static boolean mapShowHostile = true;
    public static boolean mapShowAllies = true;

    public static boolean teleportToWarzone = true;
    public static boolean teleportToHostile = false;
    public static boolean teleportToAlly = true;
    public static boolean teleportToSafezone = true;
    public static boolean teleportToWilderness = true;

    public static boolean protectDoorsInHostile = true;
    public static boolean protectDoorsInAlly = false;
    public static boolean protectChestsInHostile = true;
    public static boolean protectChestsInAlly = false;

    public static boolean respawnInFHome = false;

    /**
     * load never sets border, so it keeps this default unless other code assigns it.
     */
    public static ChatColor
    wilderness = ChatColor.BLUE, warzone = ChatColor.DARK_RED,
    safezone = ChatColor.GOLD, hostile = ChatColor.RED,
    ally = ChatColor.LIGHT_PURPLE, faction = ChatColor.GREEN,
    border = ChatColor.BLACK;

    /*
    * Material for each built-in role (ids 0 to 4),
    * any other role uses the custom material.
    * */
    private static Material recruit = Material.LEATHER_HELMET, member = Material.CHAINMAIL_HELMET,
    mod = Material.IRON_HELMET, admin = Material.GOLD_HELMET,
    leader = Material.DIAMOND_HELMET, custom = Material.STONE;


    public static List<String> blockedCommands = new ArrayList<>();
    public static boolean blockInAlly = false;

    public static void load(FileConfiguration config) {
        // A key missing from the file and its defaults reads as 0 for ints and false for booleans.
        saveEvery = config.getInt("saveEvery");

        config.getStringList("disabledRolePermissions").forEach(name -> Permissions.PERMISSIONS.remove(name));

        maxMembers = config.getInt("maxMembers");
        maxAllies = config.getInt("maxAllies");
        maxClaimRadius = config.getInt("maxClaimRadius");

        respawnInFHome = config.getBoolean("respawnInFHome");

        useChatFormat = config.getBoolean("useChatFormat");

        // Both name-length limits also go into Messages text that is built when that class is
        // first loaded, so later values here do not change that text.
        minFactionNameLength = config.getInt("minFactionNameLength");
        maxFactionNameLength = config.getInt("maxFactionNameLength");
        minRoleNameLength = config.getInt("minRoleNameLength");
        maxRoleNameLength = config.getInt("maxRoleNameLength");
        namesRequirePermission.addAll(config.getStringList("namesRequirePermission"));
        powerSafeWorlds.addAll(config.getStringList("powerSafeWorlds"));

        maxWarps = config.getInt("maxWarps");
        inviteDuration = config.getInt("inviteDuration");
        maxInactivity = config.getInt("maxInactivity");
        defaultClaims = config.getInt("defaultClaims");
        claimsAddDuration = config.getInt("claimsAddDuration");
        claimsAddAmount = config.getInt("claimsAddAmount");
        maxClaims = config.getInt("maxClaims");
        maxPower = config.getInt("maxPower");
        regenPowerDuration = config.getInt("regenPowerDuration");
        regenPowerAmount = config.getInt("regenPowerAmount");
        powerLoss = config.getInt("powerLoss");
        powerPerPlayer = config.getInt("powerPerPlayer");
        vulnerable = config.getInt("vulnerable");

        teleportToSafezone = config.getBoolean("teleportToSafezone");
        teleportToHostile = config.getBoolean("teleportToHostile");
        teleportToAlly = config.getBoolean("teleportToAlly");
        teleportToWarzone = config.getBoolean("teleportToWarzone");
        teleportToWilderness = config.getBoolean("teleportToWilderness");

        protectDoorsInHostile = config.getBoolean("protectDoorsInHostile");
        protectDoorsInAlly = config.getBoolean("protectDoorsInAlly");
        protectChestsInHostile = config.getBoolean("protectChestsInHostile");
        protectChestsInAlly = config.getBoolean("protectChestsInAlly");

        // ChatColor.valueOf needs an exact enum constant name such as BLUE; an unknown or missing
        // name throws and stops load, which leaves the blocked-command settings unread.
        wilderness = ChatColor.valueOf(config.getString("wilderness"));
        hostile = ChatColor.valueOf(config.getString("hostile"));
        ally = ChatColor.valueOf(config.getString("ally"));
        warzone = ChatColor.valueOf(config.getString("warzone"));
        safezone = ChatColor.valueOf(config.getString("safezone"));
        faction = ChatColor.valueOf(config.getString("faction"));

        // Without blockedCommands.entries, both blocked-command settings keep their current
        // values.
        if (!config.isSet("blockedCommands.entries")) {
            return;
        }
        // Entries are appended, so loading twice repeats them.
        blockedCommands.addAll(config.getStringList("blockedCommands.entries"));
        blockInAlly = config.getBoolean("blockedCommands.inAlly");
    }

    /**
     * The materials are private and load never sets them, so these are always the built-in
     * defaults.
     */
    public static Material getRankMaterial(int rankId) {
        if (rankId == 0) {
            return recruit;
        } else if (rankId == 1) {
            return member;
        } else if (rankId == 2) {
            return mod;
        } else if (rankId == 3) {
            return admin;
        } else if (rankId == 4) {
            return leader;
        } else {
            return custom;
        }
    }
}
