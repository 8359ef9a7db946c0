/*
 * Caches one FPlayer per player UUID and creates it on the first lookup, whether that comes from
 * an online or an offline player.
 */
package me.welrebex.factions.persist;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.welrebex.factions.faction.FPlayer;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class FPlayers {
  private Map<UUID, FPlayer> factionPlayers = new HashMap<>();

  public Collection<FPlayer> getFactionPlayers() {
    return factionPlayers.values();
  }

  private FPlayer getFPlayer(UUID playerId, String name) {
    // Lookups never return null: a miss builds a new FPlayer and stores it, so the name kept is
    // the one passed on that first call.
    FPlayer fPlayer = factionPlayers.get(playerId);
    if (fPlayer == null) {
      fPlayer = new FPlayer(playerId, name);
      factionPlayers.put(playerId, fPlayer);
    }
    return fPlayer;
  }

  public FPlayer getFPlayer(Player player) {
    return getFPlayer(player.getUniqueId(), player.getName());
  }

  public FPlayer getFPlayer(OfflinePlayer offlinePlayer) {
    return getFPlayer(offlinePlayer.getUniqueId(), offlinePlayer.getName());
  }
}
