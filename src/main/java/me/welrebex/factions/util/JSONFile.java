/*
 * Base for JSON-backed stores: keeps the plugin's Gson and a <name>.json file in the plugin data
 * folder, and leaves load and save to subclasses.
 */
package me.welrebex.factions.util;

import com.google.gson.Gson;

import java.io.File;

import me.welrebex.factions.FPlugin;

public abstract class JSONFile {

    private Gson gson;
    private File file;

    public JSONFile(String name) {
        this.gson = FPlugin.getInstance().getGson();
        this.file = new File(FPlugin.getInstance().getDataFolder(), name + ".json");
    }

    public abstract void load();
    public abstract void save(boolean sync);

    public Gson getGson() {
        return gson;
    }

    public File getFile() {
        return file;
    }
}
