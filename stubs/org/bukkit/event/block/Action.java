// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
