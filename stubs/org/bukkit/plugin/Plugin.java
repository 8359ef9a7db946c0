// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    File getDataFolder();

    String getName();
}
