// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
    String getName();

    Environment getEnvironment();

    WorldBorder getWorldBorder();

    Chunk getChunkAt(int x, int z);

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    /**
     * Lacks Bukkit's NETHER constant.
     */
    enum Environment {
        NORMAL, THE_END
    }
}
