// Console host stand-in for a Minecraft server: an entity (a creeper for explosions; base of HostPlayer).
package console;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public class HostEntity implements Entity {
    protected Location location;
    private final UUID uuid;

    public HostEntity(Location location, UUID uuid) {
        this.location = location.clone();
        this.uuid = uuid;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public UUID getUniqueId() {
        return uuid;
    }
}
