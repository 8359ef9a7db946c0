// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit;

import org.bukkit.block.BlockState;

public interface Chunk {
    int getX();

    int getZ();

    World getWorld();

    BlockState[] getTileEntities();
}
