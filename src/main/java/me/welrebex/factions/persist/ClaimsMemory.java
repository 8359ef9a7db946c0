/*
 * Holds land claims in memory as chunk strings mapped to faction ids, and answers ownership, claim
 * and map-drawing requests from that map. Keys come from Claim.toString and are turned back into
 * Claim objects with Claim.parseString, so the two must agree on the format. The player-facing
 * claim runs its checks and fires FPlayerClaimEvent before it calls the plain claim that writes
 * the map. printMap reads the same map to draw a grid around the player.
 */
package me.welrebex.factions.persist;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Collectors;

import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.FPlugin;
import me.welrebex.factions.events.FPlayerClaimEvent;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.interfaces.Claims;
import me.welrebex.factions.interfaces.Factions;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.JSONFile;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public abstract class ClaimsMemory extends JSONFile implements Claims {
  /**
   * These legend symbols go out in order to foreign normal factions on the map; once all are used,
   * further factions share the default block.
   */
  private static final String[] TOKENS = new String[]{"\u2726", "\u2734", "\u2735", "\u2777", "\u2778", "\u2779", "\u277a", "\u277b", "\u277c", "\u277d", "\u277e", "\u277f"};
  private Map<String, Integer> claims = new ConcurrentSkipListMap<>();

  ClaimsMemory() {
    super("claims");
  }

  Map<String, Integer> getClaimsMap() {
    return claims;
  }

  void putAll(Map<String, Integer> claimsMap) {
    claims.putAll(claimsMap);
  }

  public Collection<Claim> getAllClaims() {
    return claims.entrySet().stream().map(c -> Claim.parseString(c.getKey())).collect(Collectors.toSet());
  }

  @Override
  public Faction getOwner(Claim factionChunk) {
    // A chunk with no entry falls back to id -2, the id FactionsMemory registers as Wilderness.
    return FPlugin.getInstance().getFactions().getFaction(claims.getOrDefault(factionChunk.toString(), -2));
  }

  @Override
  public List<Claim> sortByFaction(Faction faction) {
    return claims.entrySet().stream().filter(entry -> entry.getValue().equals(faction.getId())).map(c -> Claim.parseString(c.getKey())).collect(Collectors.toList());
  }

  @Override
  public void claim(Claim factionChunk, Faction faction) {
    claims.put(factionChunk.toString(), faction.getId());
  }

  @Override
  public void claim(Player player, FPlayer fPlayer, Faction faction, Claim claim, Faction playerFaction) {
    Faction owner = getOwner(claim);
    boolean protectedLand = owner.isSafezone() || owner.isWarzone() || (owner.isNormal() && !owner.isVulnerable());
    // The claim is refused when the chunk is outside the border, is already owned by the target
    // faction, or is protected land and the player is not bypassing; bypass lifts only the
    // protected-land test.
    if (claim.isOutsideBorder() || owner.getId().equals(faction.getId()) || (protectedLand && !fPlayer.isBypassing())) {
      Messages.send(player, Messages.cannotClaim);
      return;
    }
    // The limit is checked after the location rules, so a forbidden chunk reports cannotClaim even
    // when the faction is also at its limit.
    if (faction.getAllClaims().size() >= faction.getMaxClaims()) {
      Messages.send(player, Messages.claimLimit);
      return;
    }
    FPlayerClaimEvent event = new FPlayerClaimEvent(player, fPlayer, faction, claim);
    Bukkit.getPluginManager().callEvent(event);
    // A cancelled event stops the claim without a message here.
    if (event.isCancelled()) {
      return;
    }
    claim(claim, faction);
    Messages.send(player, Messages.claim.replace("{faction}", Factions.getColor(playerFaction, faction) + faction.getName())
        .replace("{x}", String.valueOf(claim.getX())).replace("{z}", String.valueOf(claim.getZ())));
  }

  @Override
  public void unclaim(Claim factionChunk) {
    claims.remove(factionChunk.toString());
  }

  @Override
  public void printMap(FPlayer fPlayer, Player player) {
    // Integer halving makes the grid odd and centred: a width of 39 gives halfWidth 19 and width
    // 39, while 40 gives 20 and 41.
    int halfWidth = Conf.mapWidth / 2;
    int halfHeight = Conf.mapHeight / 2;
    Faction myFaction = fPlayer.getFaction();
    List<String> indicators = new LinkedList<>(Arrays.asList(TOKENS));
    Claim topLeft = new Claim(player.getLocation()).getRelative(-halfWidth, -halfHeight);
    int width = (halfWidth * 2) + 1;
    int height = (halfHeight * 2) + 1;
    List<StringBuilder> rows = Lists.newLinkedList();
    Map<Faction, String> factionEntries = new HashMap<>();
    Faction factionHere = getOwner(new Claim(player.getLocation()));
    for (int h = 0; h < height; h++) {
      StringBuilder row = new StringBuilder();
      for (int w = 0; w < width; w++) {
        // The centre cell is the player's own chunk and always shows the marker instead of its
        // owner.
        if (w == halfWidth && h == halfHeight) {
          row.append(ChatColor.AQUA + "\u271c");
          continue;
        }
        String indicator = "\u2589";
        Claim here = topLeft.getRelative(w, h);
        Faction faction = getOwner(here);
        if (here.isOutsideBorder()) {
          row.append(Conf.border + indicator);
        } else {
          ChatColor color = Factions.getColor(myFaction, faction);
          // A symbol is taken only the first time a normal faction other than the player's own
          // appears; any faction that fails this test keeps the block.
          if (faction.isNormal() && !faction.getId().equals(myFaction.getId()) && !factionEntries.containsKey(faction) && !indicators.isEmpty()) {
            indicator = indicators.get(0);
            indicators.remove(0);
          }
          // The first colour and symbol stored for a faction are reused for every later cell it
          // owns, which keeps the grid and the legend consistent.
          factionEntries.putIfAbsent(faction, color + indicator);
          row.append(factionEntries.containsKey(faction) ? factionEntries.get(faction) : color + indicator);
        }
      }
      rows.add(row);
    }

    String header = Messages.mapHeader.replace("{faction}", Factions.getColor(myFaction, factionHere) + factionHere.getName()).replace("{lookdirection}", FPlayer.getLookDirection(player));
    StringBuilder legend = new StringBuilder();
    boolean isEmpty = true;
    for (Map.Entry<Faction, String> entry : factionEntries.entrySet()) {
      // Wilderness is left out of the legend, and the legend is sent only when at least one other
      // faction was seen.
      if (entry.getKey().isWilderness()) {
        continue;
      } else if (isEmpty) isEmpty = false;
      legend.append(entry.getValue()).append("&8: &7" + entry.getKey().getName() + " ");
    }
    Messages.send(player, header);
    rows.forEach(s -> player.sendMessage(s.toString()));
    if (!isEmpty) {
      Messages.send(player, legend.toString());
    }
  }
}
