/*
 * A role with a numeric id, a name and the set of role permissions granted to it.
 */
package me.welrebex.factions.faction.role;

import java.util.Set;

public class Role {
    private int id;
    private String name;
    private Set<String> permissions;

    public Role(int id, String name, Set<String> permissions) {
        this.id = id;
        this.name = name;
        this.permissions = permissions;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Whether the role has the permission and it isn't disabled in config.yml
     */
    public boolean hasPermission(String permission) {
        // Both sets must contain the permission. A name missing from the global set is refused for
        // every role, whatever its own set holds.
        return Permissions.PERMISSIONS.contains(permission) && permissions.contains(permission);
    }
}
