package me.welrebex.factions.faction.role;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A HashSet, so names can be removed. Role.hasPermission consults it, so a removed name is denied
 * to every role.
 */
public class Permissions {

    /**
     * The role permissions that exist, the disabled ones are removed on load
     */
    public static final Set<String> PERMISSIONS = new HashSet<>(Arrays.asList(
            "build", "break", "home", "sethome", "warp", "setwarp", "delwarp",
            "claim", "unclaim", "ally", "invite", "kick", "setrole", "set"));
}
