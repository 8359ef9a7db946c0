/*
 * A named position with an optional password that keeps the world by name, plus raw coordinates
 * and facing, instead of holding a Location.
 */
package me.welrebex.factions.objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ProtectedLocation {
    private String name;
    private String password;
    private String world;
    private double x, y, z;
    private float yaw, pitch;

    public ProtectedLocation(String name, Location location, String password) {
        this.name = name;
        this.password = password;
        // Only the world's name is stored, and getLocation looks the world up again by that name.
        this.world = location.getWorld().getName();
        this.x = location.getX();
        this.y = location.getY();
        this.z = location.getZ();
        this.yaw = location.getYaw();
        this.pitch = location.getPitch();
    }

    public String getName() {
        return name;
    }

    /**
     * Get the password of the location, null when it has none
     */
    public String getPassword() {
        return password;
    }

    public Location getLocation() {
        // Builds a new Location on each call. If no world by that name is loaded, Bukkit.getWorld
        // returns null and the Location has no world.
        return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
    }
}
