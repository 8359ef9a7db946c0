/*
 * Loads faction-top settings from the "top" YML file into an instance map of item values and
 * static GUI and schedule fields, with the last-constructed instance reachable through
 * getInstance.
 */
package me.welrebex.factions.util.backend;

import java.util.HashMap;
import java.util.Map;

import me.welrebex.factions.util.YMLFile;

import org.bukkit.configuration.ConfigurationSection;

public class TopConfig extends YMLFile {

    /**
     * Set by each constructor call, so the newest instance wins. It stays null until one is built.
     */
    private static TopConfig instance;

    public Map<String, Double> values = new HashMap<>();

    /**
     * These defaults hold only until load runs. After that they are replaced by whatever the file
     * gives, even when a key is missing.
     */
    public static String
            name = "Factions Top",
            itemName = "&7#{place} &b&l{faction}",
            colorScheme = "&b";

    public static int
            calculateEvery = 1800;

    public static boolean
            enabled = true;

    public TopConfig() {
        super("top");
        instance = this;
    }

    @Override
    public void load() {
        // Cleared first so keys removed from the file do not linger after a reload.
        this.values.clear();
        ConfigurationSection values = getConfig().getConfigurationSection("valuables");
        for (String s : values.getKeys(false)) {
            double value = values.getDouble(s);
            // For example, "iron_golem_spawner" becomes "IRON_GOLEM". A spawner entry and a plain
            // entry can land on one key, and the later one overwrites the earlier.
            String identifier = s.toUpperCase().replace("_SPAWNER", "");
            this.values.put(identifier, value);
        }

        itemName = getConfig().getString("gui.itemName");
        name = getConfig().getString("gui.name");
        colorScheme = getConfig().getString("gui.colorScheme");

        calculateEvery = getConfig().getInt("settings.calculateEvery");

        enabled = getConfig().getBoolean("settings.enabled");
    }

    /**
     * reload comes before load so the values are taken from the config as refreshed.
     */
    public void reloadFile() {
        reload();
        load();
    }

    public static TopConfig getInstance() {
        return instance;
    }

}
