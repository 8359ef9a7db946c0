/*
 * Base for YAML settings files: the constructor copies the bundled <name>.yml into the data folder
 * when it is missing and then parses it, so getConfig is filled before subclass code runs.
 */
package me.welrebex.factions.util;

import java.io.File;

import me.welrebex.factions.FPlugin;

import org.bukkit.configuration.file.YamlConfiguration;

public abstract class YMLFile {

    private File file;
    private String name;

    private YamlConfiguration config;

    public YMLFile(String name) {
        this.name = name;
        this.file = new File(FPlugin.getInstance().getDataFolder(), name + ".yml");
        saveDefaultConfig();
    }

    public File getFile() {
        return file;
    }

    private void saveDefaultConfig() {
        if (!file.exists()) {
            FPlugin.getInstance().saveResource(name + ".yml", false);
        }
        reload();
    }

    public void reload() {
        // Re-reads the file into a new config; values that load already copied out are not
        // refreshed by this.
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    public YamlConfiguration getConfig() {
        return config;
    }

    public abstract void load();
}
