/*
 * Stores factions by id in a sorted concurrent map and answers lookups by id, name, member or
 * predicate. The constructor seeds three built-in factions with ids -2, -1 and 0, so player
 * factions start at 1.
 */
package me.welrebex.factions.persist;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.interfaces.Factions;
import me.welrebex.factions.util.JSONFile;

import org.bukkit.entity.Player;

public abstract class FactionsMemory extends JSONFile implements Factions {
  private Map<Integer, Faction> factions = new ConcurrentSkipListMap<>();

  FactionsMemory() {
    super("factions");
    put(new Faction(-2, "Wilderness"));
    put(new Faction(-1, "Warzone"));
    put(new Faction(0, "Safezone"));
  }

  public void put(Faction faction) {
    factions.put(faction.getId(), faction);
  }

  public void del(Faction faction) {
    factions.remove(faction.getId());
  }

  Faction get(Integer factionId) {
    return factions.get(factionId);
  }

  void putAll(Map<Integer, Faction> factionMap) {
    factions.putAll(factionMap);
  }

  Map<Integer, Faction> getFactionsMap() {
    return factions;
  }

  public Collection<Faction> getAllFactions() {
    return factions.values();
  }

  @Override
  public int generateFactionId() {
    // The new id is the highest id plus one; with only the built-ins present the highest is 0, so
    // the first faction gets 1.
    return Collections.max(factions.keySet()) + 1;
  }

  @Override
  public Stream<Faction> getFactions(Predicate<Faction> predicate) {
    return factions.values().stream().filter(predicate);
  }

  @Deprecated
  @Override
  public Faction getFaction(Player player) {
    return getFaction(player.getUniqueId());
  }

  @Deprecated
  @Override
  public Faction getFaction(UUID playerId) {
    // Only ids above 0 are searched, so a built-in faction never matches a member; a player in no
    // faction gets the Wilderness entry at -2.
    Faction fac = getFactions(f -> f.getId() > 0 && f.getMembers().isMember(playerId)).findFirst().orElse(null);
    return fac == null ? get(-2) : fac;
  }

  @Override
  public Faction getFaction(int factionId) {
    return factions.get(factionId);
  }

  @Override
  public Faction getFaction(String factionName) {
    // The match ignores case and returns the first hit in ascending id order, or null.
    return getFactions(f -> f.getName().equalsIgnoreCase(factionName)).findFirst().orElse(null);
  }
}
