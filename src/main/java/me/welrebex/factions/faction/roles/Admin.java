/*
 * Builds role id 3, named Admin, from a copy of the admin defaults in the plugin's permission
 * settings.
 */
package me.welrebex.factions.faction.roles;

import java.util.HashSet;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.role.Role;

public class Admin extends Role {

    public Admin() {
        super(3, "Admin", new HashSet<>(FPlugin.getInstance().getPerms().getDefaults("admin")));
    }
}
