/*
 * Periodically asks the factions-top ranking to recalculate, and writes a warning block to the
 * server log when the calculation reports failure.
 */
package me.welrebex.factions.tasks;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.util.backend.TopConfig;

import org.bukkit.Bukkit;

public class FactionTopCalculateTask extends FactionTask {

    public FactionTopCalculateTask() {
        // The period is TopConfig.calculateEvery as read when the task is built, counted in runs
        // of the base timer; later changes to that field do not affect this task.
        super(FPlugin.getInstance(), TopConfig.calculateEvery);
    }

    @Override
    public void execute() {
        // A successful calculation logs nothing.
        if (!FPlugin.getInstance().getFactionsTop().calculate()) {
            Bukkit.getLogger().warning("----------------------FactionsTop----------------------");
            Bukkit.getLogger().warning("There are 2 possibilities to why this warning occurred.");
            Bukkit.getLogger().warning("1. Cannot calculate factions top as it's still calculating");
            Bukkit.getLogger().warning("2. There are no factions to calculate");
            Bukkit.getLogger().warning("Check your FTop threshold setting in; top.yml");
            Bukkit.getLogger().warning("----------------------FactionsTop----------------------");
        }
    }
}
