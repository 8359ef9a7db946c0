// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    protected FileConfiguration() {
        super(new LinkedHashMap<String, Object>(), null);
    }

    /**
     * Accepts null; Bukkit rejects null defaults.
     */
    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }
}
