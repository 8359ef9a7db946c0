// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.block;

public enum BlockFace {
    /**
     * Only EAST here; Bukkit has all faces.
     */
    EAST(1, 0, 0);

    private final int modX;
    private final int modY;
    private final int modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }

    public int getModX() {
        return modX;
    }

    public int getModY() {
        return modY;
    }

    public int getModZ() {
        return modZ;
    }
}
