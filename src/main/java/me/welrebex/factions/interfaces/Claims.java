package me.welrebex.factions.interfaces;

import java.util.List;

import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.objects.Claim;

import org.bukkit.entity.Player;

public interface Claims {

    /**
     * Get the faction owning the claim, wilderness when nobody does
     */
    Faction getOwner(Claim claim);

    /**
     * Returns every chunk currently held by the given faction.
     */
    List<Claim> sortByFaction(Faction faction);

    /**
     * Records the owner directly, without the border, limit, protection and event checks the
     * overload below applies.
     */
    void claim(Claim claim, Faction faction);

    /**
     * Claim land for a faction on behalf of a player, following the claiming rules
     * @param faction the faction the land goes to
     * @param playerFaction the faction of the player
     */
    void claim(Player player, FPlayer fPlayer, Faction faction, Claim claim, Faction playerFaction);

    void unclaim(Claim claim);

    void printMap(FPlayer fPlayer, Player player);
}
