/*
 * Base for periodic jobs: start schedules run every 20 ticks after a 200-tick delay, and run
 * counts its calls so execute fires once every waitTime calls before the counter restarts.
 */
package me.welrebex.factions.tasks;

import me.welrebex.factions.FPlugin;

import org.bukkit.Bukkit;

public abstract class FactionTask implements Runnable {

    private FPlugin fp;
    private int runTime = 0;
    private int waitTime = 180;

    private boolean isRunning = false;

    public FactionTask(FPlugin fp, int waitTime) {
        this.fp = fp;
        this.waitTime = waitTime;
    }

    public FPlugin getFp() {
        return fp;
    }

    @Override
    public void run() {
        runTime++;
        // With waitTime 180, execute runs on the 180th call, about three minutes at 20 ticks per
        // second.
        if (runTime < this.waitTime) {
            return;
        }
        runTime = 0;
        execute();
    }

    public void start(boolean sync) {
        // isRunning is never cleared, so any later start call does nothing.
        if (this.isRunning) {
            return;
        }
        this.isRunning = true;
        if (sync) {
            Bukkit.getScheduler().scheduleSyncRepeatingTask(fp, this, 200, 20);
        } else {
            Bukkit.getScheduler().scheduleAsyncRepeatingTask(fp, this, 200, 20);
        }
    }

    public abstract void execute();
}
