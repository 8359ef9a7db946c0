// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends Entity, CommandSender, OfflinePlayer {
    boolean teleport(Location location);

    InventoryView openInventory(Inventory inventory);
}
