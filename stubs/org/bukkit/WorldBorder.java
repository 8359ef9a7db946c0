// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit;

public interface WorldBorder {
    Location getCenter();

    double getSize();
}
