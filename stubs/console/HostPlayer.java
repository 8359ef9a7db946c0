// Console host stand-in for a Minecraft server: a player whose messages are recorded and printed.
package console;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HostPlayer extends HostEntity implements Player {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private boolean op;

    HostPlayer(String name, Location location) {
        super(location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        String text = ChatColor.stripColor(message);
        messages.add(text);
        System.out.println("[" + name + "] " + text);
    }

    /**
     * An op passes every check here, while in Bukkit an op still lacks a node whose default is
     * false.
     */
    public boolean hasPermission(String node) {
        return op || "true".equals(Host.permissionDefaults.get(node));
    }

    public void setOp(boolean value) {
        op = value;
    }

    public boolean isOnline() {
        return true;
    }

    public Player getPlayer() {
        return this;
    }

    public boolean teleport(Location to) {
        return teleport(to, PlayerTeleportEvent.TeleportCause.PLUGIN);
    }

    boolean teleport(Location to, PlayerTeleportEvent.TeleportCause cause) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to, cause);
        Host.pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            location = event.getTo().clone();
        }
        return !event.isCancelled();
    }

    void moveTo(Location to) {
        location = to.clone();
    }

    /**
     * Prints the non-empty slots instead of showing a window, and the returned view is tied to
     * neither this player nor the inventory, unlike Bukkit's.
     */
    public InventoryView openInventory(Inventory inventory) {
        System.out.println("[" + name + "] opens inventory \"" + ChatColor.stripColor(inventory.getTitle()) + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) {
                continue;
            }
            ItemMeta meta = item.getItemMeta();
            StringBuilder line = new StringBuilder("  " + slot + ": ");
            line.append(meta.hasDisplayName() ? meta.getDisplayName() : item.getType().name());
            if (meta.hasLore()) {
                line.append(" | ").append(String.join(" | ", meta.getLore()));
            }
            System.out.println(ChatColor.stripColor(line.toString()));
        }
        return new InventoryView() {
        };
    }
}
