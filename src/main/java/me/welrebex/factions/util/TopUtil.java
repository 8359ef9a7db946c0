/*
 * Returns a block's spawner creature type name when it is a creeper or blaze spawner, and null
 * otherwise.
 */
package me.welrebex.factions.util;

import com.google.common.collect.ImmutableSet;

import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;

public class TopUtil {

    private static ImmutableSet<String> SPAWNERS = ImmutableSet.of("CREEPER", "BLAZE");

    public static String getAddableType(Block block) {

        if (block.getState() instanceof CreatureSpawner) {
            CreatureSpawner spawner = (CreatureSpawner) block.getState();

            // The name is upper-cased only for the lookup; the returned name keeps its original
            // case.
            if (!SPAWNERS.contains(spawner.getCreatureTypeName().toUpperCase())) {
                return null;
            }

            return spawner.getCreatureTypeName();
        }

        return null;
    }
}
