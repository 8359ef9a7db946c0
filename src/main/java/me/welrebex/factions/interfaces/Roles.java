/*
 * Contract for a faction's role registry: looking roles up by name or id, generating ids, adding
 * and removing roles, and mapping player UUIDs to their assigned role.
 */
package me.welrebex.factions.interfaces;

import java.util.Collection;
import java.util.UUID;

import me.welrebex.factions.faction.role.Role;

public interface Roles {

    int generateRoleId();

    Role getRole(String name);

    Role getRole(int roleId);

    void delRole(Role role);

    void addRole(Role role);

    void assignRole(UUID playerId, Role role);

    void assignRole(UUID playerId, int roleId);

    Role getMemberRole(UUID playerId);

    Collection<Role> getRoles();
}
