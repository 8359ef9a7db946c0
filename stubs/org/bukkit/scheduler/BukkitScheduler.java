// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Declares only some of Bukkit's scheduler methods.
 */
public interface BukkitScheduler {
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    @Deprecated
    int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
}
