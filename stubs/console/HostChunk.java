// Console host stand-in for a Minecraft server: a 16x16 column of a HostWorld.
package console;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.BlockState;

public class HostChunk implements Chunk {
    private final HostWorld world;
    private final int x;
    private final int z;

    HostChunk(HostWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Returns only positions with a stored spawner type, whereas Bukkit returns every tile entity
     * in the chunk.
     */
    public BlockState[] getTileEntities() {
        List<BlockState> states = new ArrayList<>();
        for (List<Integer> pos : world.spawnerTypes.keySet()) {
            if (pos.get(0) >> 4 == x && pos.get(2) >> 4 == z) {
                states.add(world.getBlockAt(pos.get(0), pos.get(1), pos.get(2)).getState());
            }
        }
        return states.toArray(new BlockState[0]);
    }
}
