// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.block;

public interface BlockState {
    Block getBlock();
}
