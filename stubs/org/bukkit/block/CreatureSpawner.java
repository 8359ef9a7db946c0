// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.block;

public interface CreatureSpawner extends BlockState {
    String getCreatureTypeName();

    void setCreatureTypeByName(String creatureType);
}
