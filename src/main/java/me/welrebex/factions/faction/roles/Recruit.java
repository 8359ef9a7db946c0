/*
 * Builds role id 0, named Recruit, from a copy of the recruit defaults in the plugin's permission
 * settings.
 */
package me.welrebex.factions.faction.roles;

import java.util.HashSet;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.role.Role;

public class Recruit extends Role {

    public Recruit() {
        super(0, "Recruit", new HashSet<>(FPlugin.getInstance().getPerms().getDefaults("recruit")));
    }
}
