/*
 * Builds role id 1, named Member, from a copy of the member defaults in the plugin's permission
 * settings.
 */
package me.welrebex.factions.faction.roles;

import java.util.HashSet;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.role.Role;

public class Member extends Role {

    public Member() {
        super(1, "Member", new HashSet<>(FPlugin.getInstance().getPerms().getDefaults("member")));
    }
}
