/*
 * Identifies one chunk by world name and chunk coordinates, with value equality so it can serve as
 * a map or set key. It converts to and from a comma-separated string through toString and
 * parseString, and can test whether the chunk's middle lies outside the world border.
 */
package me.welrebex.factions.objects;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.WorldBorder;

public class Claim {
    private String world;
    private int x;
    private int z;

    public Claim(String world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public Claim(Location location) {
        // Shifting right by 4 floors the division by 16, so negative blocks map correctly: block
        // -4 is chunk -1, not 0.
        this(location.getWorld().getName(), location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    public Claim(Chunk chunk) {
        this(chunk.getWorld().getName(), chunk.getX(), chunk.getZ());
    }

    public String getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public Claim getRelative(int dx, int dz) {
        // Returns a new claim in the same world, offset by whole chunks.
        return new Claim(world, x + dx, z + dz);
    }

    /**
     * Whether the middle of the chunk lies outside its world's border
     */
    public boolean isOutsideBorder() {
        WorldBorder border = Bukkit.getWorld(world).getWorldBorder();
        double radius = border.getSize() / 2;
        // x << 4 is the chunk's first block, and adding 8 reaches its middle. Chunk 2 gives block
        // 40, which is compared with half the border size measured from the border centre.
        return Math.abs((x << 4) + 8 - border.getCenter().getX()) > radius
                || Math.abs((z << 4) + 8 - border.getCenter().getZ()) > radius;
    }

    /**
     * Reverses toString: "world,1,-1" gives world, 1 and -1.
     */
    public static Claim parseString(String s) {
        String[] parts = s.split(",");
        return new Claim(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    @Override
    public String toString() {
        return world + "," + x + "," + z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Claim)) return false;
        Claim claim = (Claim) o;
        // World names compare case-sensitively.
        return x == claim.x && z == claim.z && world.equals(claim.world);
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, z);
    }
}
