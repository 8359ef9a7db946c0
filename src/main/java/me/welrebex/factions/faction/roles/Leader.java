/*
 * Builds role id 4, named Leader, from a copy of the leader defaults; SetRoleCommand refuses to
 * grant or change this id.
 */
package me.welrebex.factions.faction.roles;

import java.util.HashSet;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.role.Role;

public class Leader extends Role {

    public Leader() {
        super(4, "Leader", new HashSet<>(FPlugin.getInstance().getPerms().getDefaults("leader")));
    }
}
