/*
 * Keeps one faction's roles, the role each member holds and its pending invites, each in its own
 * concurrent map. Members are stored as player UUID to role id, so getMemberRole goes through the
 * roles map to resolve that id. Deleting a role first moves its holders to role 0. Each invite is
 * stamped with the current time and expires lazily: hasInvite and cleanInvites remove any entry
 * older than Conf.inviteDuration.
 */
package me.welrebex.factions.defaults;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import me.welrebex.factions.faction.role.Role;
import me.welrebex.factions.interfaces.Invites;
import me.welrebex.factions.interfaces.Roles;
import me.welrebex.factions.faction.roles.Admin;
import me.welrebex.factions.faction.roles.Leader;
import me.welrebex.factions.faction.roles.Member;
import me.welrebex.factions.faction.roles.Moderator;
import me.welrebex.factions.faction.roles.Recruit;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.MathUtil;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class Members implements Invites, Roles {
  /**
   * Maps role id to role; the constructor seeds ids 0 to 4.
   */
  private Map<Integer, Role> roles = new ConcurrentHashMap<>();
  private Map<UUID, Integer> memberRoles = new ConcurrentHashMap<>();
  private Map<UUID, Long> invites = new ConcurrentHashMap<>();

  public Members() {
    roles.put(0, new Recruit());
    roles.put(1, new Member());
    roles.put(2, new Moderator());
    roles.put(3, new Admin());
    roles.put(4, new Leader());
  }

  @Override
  public int generateRoleId() {
    // The next id is the highest key plus one, so with the five default roles it returns 5; ids
    // freed by deleted roles are not reused.
    return Collections.max(roles.keySet()) + 1;
  }

  @Override
  public Role getRole(String name) {
    return roles.values().stream().filter(r -> r.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
  }

  @Override
  public Role getRole(int roleId) {
    return roles.get(roleId);
  }

  @Override
  public void delRole(Role role) {
    // Holders of the removed role fall back to role 0 before the removal, so no member is left
    // with an id that no longer resolves.
    memberRoles.entrySet().stream().filter(entry -> entry.getValue().equals(role.getId())).forEach(entry -> assignRole(entry.getKey(), 0));
    roles.remove(role.getId());
  }

  @Override
  public void addRole(Role role) {
    roles.put(role.getId(), role);
  }

  public boolean isMember(UUID playerId) {
    return memberRoles.containsKey(playerId);
  }

  public void removeMember(UUID playerId) {
    memberRoles.remove(playerId);
  }

  @Override
  public void assignRole(UUID playerId, Role role) {
    memberRoles.put(playerId, role.getId());
  }

  @Override
  public void assignRole(UUID playerId, int roleId) {
    // The id must exist in roles; an unknown id gives null, and the delegate then fails on
    // role.getId().
    assignRole(playerId, getRole(roleId));
  }

  @Override
  public Role getMemberRole(UUID playerId) {
    Integer roleId = memberRoles.get(playerId);
    return roleId == null ? null : roles.get(roleId);
  }

  @Override
  public void addInvite(UUID playerId) {
    invites.put(playerId, System.currentTimeMillis());
  }

  @Override
  public void delInvite(UUID playerId) {
    invites.remove(playerId);
  }

  @Override
  public boolean hasInvites() {
    return invites.size() > 0;
  }

  @Override
  public boolean hasInvite(UUID playerId) {
    Long timeOfInvite = invites.get(playerId);
    if (timeOfInvite == null) {
      return false;
    }
    // An expired invite is removed here as a side effect, so a later call finds no entry at all.
    return !isInviteExpired(playerId, timeOfInvite);
  }

  @Override
  public void cleanInvites() {
    // The boolean result is discarded; isInviteExpired runs on each entry only for its removal of
    // stale invites.
    invites.forEach(this::isInviteExpired);
  }

  private boolean isInviteExpired(UUID playerId, long timeOfInvite) {
    if (MathUtil.getDifferenceSince(timeOfInvite) > Conf.inviteDuration) {
      invites.remove(playerId);
      return true;
    }
    return false;
  }

  public Collection<OfflinePlayer> getAllMembers() {
    return memberRoles.keySet().stream().map(Bukkit::getOfflinePlayer).collect(Collectors.toSet());
  }

  @Override
  public Collection<Role> getRoles() {
    return roles.values();
  }

  public int count() {
    return memberRoles.size();
  }
}
