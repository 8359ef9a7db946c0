/*
 * Starts the plugin. On enable it loads configuration and messages, builds the player, faction and
 * claim stores, registers the event listeners and the /f executor, and then starts the background
 * tasks. The single instance is published through a static field, so commands can reach the shared
 * stores through getInstance(). Config and messages are loaded before the stores are built, and
 * the stores exist before any listener or command is registered. On disable, the faction and claim
 * stores are written out.
 */
package me.welrebex.factions;

import com.google.gson.Gson;

import me.welrebex.factions.commands.FactionsCommand;
import me.welrebex.factions.interfaces.Claims;
import me.welrebex.factions.interfaces.Factions;
import me.welrebex.factions.listeners.ChatListener;
import me.welrebex.factions.listeners.PlayerListener;
import me.welrebex.factions.listeners.PlayerTeleportListener;
import me.welrebex.factions.listeners.TerritoryListener;
import me.welrebex.factions.persist.FPlayers;
import me.welrebex.factions.persist.JSONClaims;
import me.welrebex.factions.persist.JSONFactions;
import me.welrebex.factions.tasks.CleanUpTask;
import me.welrebex.factions.tasks.FactionTopCalculateTask;
import me.welrebex.factions.tasks.SaveTask;
import me.welrebex.factions.tasks.SetterTask;
import me.welrebex.factions.util.FactionsTop;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;
import me.welrebex.factions.util.backend.TopConfig;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class FPlugin extends JavaPlugin {
    /**
     * Assigned first thing in onEnable, so getInstance() returns null until the plugin has been
     * enabled.
     */
    private static FPlugin instance;

    private Gson gson = new Gson();
    private JSONFactions factions;
    private JSONClaims claims;
    private FPlayers fPlayers;
    private FactionsTop factionsTop;
    private Messages messages;
    private Perms perms;

    @Override
    public void onEnable() {
        instance = this;
        // Writes the bundled config.yml only when no file exists yet, so getConfig() below reads
        // either the server's file or the default.
        saveDefaultConfig();
        Conf.load(getConfig());
        messages = new Messages();
        messages.load();
        perms = new Perms();
        new TopConfig().load();

        // The stores are created after Conf and messages are loaded, and factions are loaded
        // before claims.
        fPlayers = new FPlayers();
        factions = new JSONFactions();
        factions.load();
        claims = new JSONClaims();
        claims.load();
        factionsTop = new FactionsTop();

        // Listeners and the command are registered only after every store exists, because the
        // command classes read the stores through getInstance().
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new PlayerListener(), this);
        pluginManager.registerEvents(new PlayerTeleportListener(), this);
        pluginManager.registerEvents(new TerritoryListener(this), this);
        pluginManager.registerEvents(new ChatListener(), this);
        getCommand("f").setExecutor(new FactionsCommand());

        new CleanUpTask().start(true);
        new SaveTask().start(false);
        new SetterTask().start(false);
        // The top calculation task starts only when top.yml enables it. A later reload that
        // changes the flag neither starts nor stops the task.
        if (TopConfig.enabled) {
            new FactionTopCalculateTask().start(true);
        }
    }

    @Override
    public void onDisable() {
        // Only the faction and claim stores are saved here.
        factions.save(true);
        claims.save(true);
    }

    /**
     * Read config.yml, messages.yml and top.yml again
     */
    public void reload() {
        // Re-reads config.yml from disk before Conf copies its values again. Messages are reset
        // and then loaded in that order. Stores, listeners, tasks and permissions are left as they
        // are.
        reloadConfig();
        Conf.load(getConfig());
        messages.reload();
        messages.load();
        TopConfig.getInstance().reloadFile();
    }

    public static FPlugin getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public Factions getFactions() {
        return factions;
    }

    public Claims getClaims() {
        return claims;
    }

    public FPlayers getFPlayers() {
        return fPlayers;
    }

    public FactionsTop getFactionsTop() {
        return factionsTop;
    }

    public Perms getPerms() {
        return perms;
    }
}
