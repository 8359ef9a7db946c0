package me.welrebex.factions.interfaces;

import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.util.backend.Conf;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public interface Factions {

    int generateFactionId();

    Stream<Faction> getFactions(Predicate<Faction> predicate);

    Faction getFaction(Player player);

    Faction getFaction(UUID playerId);

    Faction getFaction(int factionId);

    Faction getFaction(String factionName);

    /**
     * Get the color a faction is shown in to the members of another
     * @param mine the faction of the viewer
     * @param other the faction being shown
     */
    static ChatColor getColor(Faction mine, Faction other) {
        // Zones are tested before the same-faction check, so they keep their own colour for
        // everyone. The ally test comes after it, so a viewer's own faction never shows as an
        // ally.
        if (other.isWilderness()) return Conf.wilderness;
        if (other.isWarzone()) return Conf.warzone;
        if (other.isSafezone()) return Conf.safezone;
        if (other.getId().equals(mine.getId())) return Conf.faction;
        if (mine.isAlliedTo(other)) return Conf.ally;
        return Conf.hostile;
    }
}
