// Console host stand-in for a Minecraft server: a world whose blocks live in a map (unset positions are AIR).
package console;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.block.Block;

public class HostWorld implements World, WorldBorder {
    final Map<List<Integer>, Material> types = new LinkedHashMap<>();
    final Map<List<Integer>, String> spawnerTypes = new LinkedHashMap<>();
    private final String name;
    private final Environment environment;
    private double centerX;
    private double centerZ;
    private double size = 60000000;

    public HostWorld(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    static List<Integer> key(int x, int y, int z) {
        return Arrays.asList(x, y, z);
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public WorldBorder getWorldBorder() {
        return this;
    }

    /**
     * Gives a new view over the shared maps and loads nothing, while Bukkit loads or generates the
     * chunk.
     */
    public Chunk getChunkAt(int x, int z) {
        return new HostChunk(this, x, z);
    }

    public Block getBlockAt(int x, int y, int z) {
        return new HostBlock(this, x, y, z);
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public Location getCenter() {
        return new Location(this, centerX, 0, centerZ);
    }

    public double getSize() {
        return size;
    }

    public void setSize(double newSize) {
        size = newSize;
    }
}
