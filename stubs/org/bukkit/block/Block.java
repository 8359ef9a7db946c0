// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Block getRelative(BlockFace face, int distance);

    Material getType();

    void setType(Material type);

    BlockState getState();

    Chunk getChunk();

    Location getLocation();

    boolean isEmpty();

    boolean isLiquid();
}
