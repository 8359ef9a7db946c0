/*
 * Builds role id 2, named Moderator, from a copy of the moderator defaults in the plugin's
 * permission settings.
 */
package me.welrebex.factions.faction.roles;

import java.util.HashSet;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.role.Role;

public class Moderator extends Role {

    public Moderator() {
        super(2, "Moderator", new HashSet<>(FPlugin.getInstance().getPerms().getDefaults("moderator")));
    }
}
