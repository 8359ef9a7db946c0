// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit;

import console.Host;
import console.HostInventory;
import console.HostPlayer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return Host.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return Host.scheduler;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public static OfflinePlayer getOfflinePlayer(UUID id) {
        for (HostPlayer p : Host.players.values()) {
            if (p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return Host.offline(id, Host.names.getProperty(id.toString()));
    }

    @Deprecated
    public static OfflinePlayer getOfflinePlayer(String name) {
        HostPlayer p = Host.players.get(name.toLowerCase());
        if (p != null) {
            return p;
        }
        return Host.offline(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    /**
     * Matches the one host world by exact name; Bukkit ignores case.
     */
    public static World getWorld(String name) {
        return Host.world.getName().equals(name) ? Host.world : null;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new HostInventory(owner, size, title);
    }

    public static ConsoleCommandSender getConsoleSender() {
        return Host.console;
    }
}
