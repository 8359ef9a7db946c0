// Console host stand-in for a Minecraft server: a block position of a HostWorld, and its block states.
package console;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;

public class HostBlock implements Block {
    private final HostWorld world;
    private final int x;
    private final int y;
    private final int z;

    HostBlock(HostWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Block getRelative(BlockFace face, int distance) {
        return world.getBlockAt(x + face.getModX() * distance, y + face.getModY() * distance, z + face.getModZ() * distance);
    }

    public Material getType() {
        Material type = world.types.get(HostWorld.key(x, y, z));
        return type == null ? Material.AIR : type;
    }

    public void setType(Material type) {
        if (type == Material.AIR) {
            world.types.remove(HostWorld.key(x, y, z));
        } else {
            world.types.put(HostWorld.key(x, y, z), type);
        }
        if (type != Material.MOB_SPAWNER) {
            world.spawnerTypes.remove(HostWorld.key(x, y, z));
        }
    }

    public BlockState getState() {
        return getType() == Material.MOB_SPAWNER ? new Spawner(this) : new State(this);
    }

    public Chunk getChunk() {
        return world.getChunkAt(x >> 4, z >> 4);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public boolean isEmpty() {
        return getType() == Material.AIR;
    }

    public boolean isLiquid() {
        Material type = getType();
        return type == Material.WATER || type == Material.STATIONARY_WATER
                || type == Material.LAVA || type == Material.STATIONARY_LAVA;
    }

    static class State implements BlockState {
        final HostBlock block;

        State(HostBlock block) {
            this.block = block;
        }

        public Block getBlock() {
            return block;
        }
    }

    static class Spawner extends State implements CreatureSpawner {
        Spawner(HostBlock block) {
            super(block);
        }

        public String getCreatureTypeName() {
            String type = block.world.spawnerTypes.get(HostWorld.key(block.x, block.y, block.z));
            return type == null ? "pig" : type;
        }

        /**
         * Writes straight into the world's spawner map, so the new type shows at once; in Bukkit a
         * CreatureSpawner state is a snapshot whose change reaches the block only after update().
         */
        public void setCreatureTypeByName(String creatureType) {
            block.world.spawnerTypes.put(HostWorld.key(block.x, block.y, block.z), creatureType);
        }
    }
}
