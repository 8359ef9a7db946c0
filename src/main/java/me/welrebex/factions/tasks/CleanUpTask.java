/*
 * Every 1200 runs of the shared task timer, this picks factions that are inactive or hold invites;
 * inactive ones are disbanded and the rest have their invites cleaned.
 */
package me.welrebex.factions.tasks;

import java.util.stream.Stream;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.util.MathUtil;
import me.welrebex.factions.util.backend.Conf;

public class CleanUpTask extends FactionTask {

    public CleanUpTask() {
        super(FPlugin.getInstance(), 1200);
    }

    private static void clean(Faction f) {
        // Elapsed time is in seconds: with maxInactivity 1600, a faction idle for 1600 seconds or
        // more is disbanded, and otherwise only its invites are cleaned.
        if (MathUtil.getDifferenceSince(f.getLastActivity()) >= Conf.maxInactivity)
            f.disband();
        else
            f.getInvites().cleanInvites();
    }

    @Override
    public void execute() {
        Stream<Faction> stream = this.getFp().getFactions().getFactions(f ->
                (f.isNormal() &&
                        MathUtil.getDifferenceSince(f.getLastActivity()) >= Conf.maxInactivity) ||
                        f.getInvites().hasInvites());
        stream.forEach(CleanUpTask::clean);
    }
}
