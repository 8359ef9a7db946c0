/*
 * Ranks normal factions by the worth of the tile entities in their claimed chunks, priced by the
 * TopConfig values map, and shows the ranking in a 54-slot chest menu. calculate replaces the
 * ranking map with one ordered from highest worth down. open reads whichever ranking was last
 * computed, so before the first calculation the menu is empty.
 */
package me.welrebex.factions.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.util.backend.TopConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FactionsTop {

    /**
     * volatile makes a change made by one thread visible to others, and calculate returns false
     * while this is set.
     */
    private volatile boolean calculating = false;
    private Map<Faction, Double> ranking = new LinkedHashMap<>();

    /**
     * Rank the normal factions by the worth of the spawners in their land
     * @return false when a calculation is still running or there is no faction to rank
     */
    public boolean calculate() {
        List<Faction> factions = FPlugin.getInstance().getFactions().getFactions(Faction::isNormal).collect(Collectors.toList());
        // The faction list is collected before this check, so having no normal factions also
        // returns false.
        if (calculating || factions.isEmpty()) return false;
        calculating = true;
        // Each faction's worth is computed once, reading the tile entities of every claimed chunk.
        Map<Faction, Double> worths = factions.stream().collect(Collectors.toMap(f -> f, this::getWorth));
        // Entries are sorted by descending worth and collected into a LinkedHashMap, which keeps
        // that order.
        ranking = worths.entrySet().stream()
                .sorted(Collections.reverseOrder(Map.Entry.comparingByValue()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b) -> a, LinkedHashMap::new));
        // The finished map is assigned as a whole before the flag clears, so open reads either the
        // old ranking or the new one.
        calculating = false;
        return true;
    }

    private double getWorth(Faction faction) {
        double worth = 0;
        for (Claim claim : faction.getAllClaims()) {
            World world = Bukkit.getWorld(claim.getWorld());
            // Claims in worlds that are not loaded add nothing.
            if (world == null) continue;
            for (BlockState state : world.getChunkAt(claim.getX(), claim.getZ()).getTileEntities()) {
                String type = TopUtil.getAddableType(state.getBlock());
                if (type != null) {
                    // Types are uppercased to match the value keys, and unknown types count 0. For
                    // example, two accepted blocks valued 1000 each give 2000.
                    worth += TopConfig.getInstance().values.getOrDefault(type.toUpperCase(), 0D);
                }
            }
        }
        return worth;
    }

    /**
     * Open the ranking to a player
     */
    public void open(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 54, TopConfig.name);
        SkipIntSet slots = new SkipIntSet();
        slots.add(10, 43, 17, 18, 26, 27, 35, 36);
        // Places count from 1 in ranking order, so the top faction shows as place 1.
        int place = 1;
        for (Map.Entry<Faction, Double> entry : ranking.entrySet()) {
            Integer slot = slots.getFirst();
            // A null slot ends the loop, leaving lower-ranked factions out of the menu.
            if (slot == null) break;
            ItemStack item = new ItemStack(Material.PAPER);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(color(TopConfig.itemName.replace("{place}", String.valueOf(place++))
                    .replace("{faction}", entry.getKey().getName())));
            // Worth is printed as the raw double, for example 2000.0.
            meta.setLore(Collections.singletonList(color(TopConfig.colorScheme + "Worth: " + entry.getValue())));
            item.setItemMeta(meta);
            inventory.setItem(slot, item);
        }
        player.openInventory(inventory);
    }

    private static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
