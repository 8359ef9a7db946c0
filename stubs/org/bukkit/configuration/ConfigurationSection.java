// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    Object get(String path);

    double getDouble(String path);

    List<String> getStringList(String path);
}
