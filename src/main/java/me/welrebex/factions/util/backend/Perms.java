/*
 * Defines the permission node strings as constants and reads per-role lists of default permissions
 * from the YML file the parent class opens under the name "permissions".
 */
package me.welrebex.factions.util.backend;

import java.util.List;

import me.welrebex.factions.util.YMLFile;

public class Perms extends YMLFile {

    public Perms() {
        super("permissions");
    }

    public static final String CREATE = "factions.create",
            LIST = "factions.list",
            RELOAD = "factions.reload",
            BYPASS = "factions.bypass",
            ALLY = "factions.ally",
            UNCLAIM = "factions.unclaim",
            UNCLAIM_ALL = "factions.unclaim-all",
            CLAIM = "factions.claim",
            RADIUS_CLAIM = "factions.radius-claim",
            USE_WARP = "factions.use-warp",
            SET_WARP = "factions.set-warp",
            DEL_WARP = "factions.del-warp",
            INFO = "factions.info",
            BOOST = "factions.boost",
            MAP = "factions.map",
            AUTO_MAP = "factions.auto-map",
            USE_HOME = "factions.use-home",
            SET_HOME = "factions.set-home",
            TOP = "factions.top",
            TOP_UPDATE = "factions.top-update",
            AUTO_CLAIM = "factions.auto-claim";

    /**
     * Nothing is cached here, so getDefaults reads the config again on each call.
     */
    @Override
    public void load() {
    }

    /**
     * The role is used as a top-level key. Bukkit's getStringList gives an empty list when that
     * key is absent.
     */
    public List<String> getDefaults(String role) {
        return getConfig().getStringList(role);
    }

}
