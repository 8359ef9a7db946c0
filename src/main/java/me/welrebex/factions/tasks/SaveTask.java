/*
 * Periodically saves the faction and claim stores, passing false to each save; the casts require
 * both stores to be these memory implementations.
 */
package me.welrebex.factions.tasks;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.persist.ClaimsMemory;
import me.welrebex.factions.persist.FactionsMemory;
import me.welrebex.factions.util.backend.Conf;

public class SaveTask extends FactionTask {

    public SaveTask() {
        super(FPlugin.getInstance(), Conf.saveEvery);
    }

    @Override
    public void execute() {
        ((FactionsMemory)FPlugin.getInstance().getFactions()).save(false);
        ((ClaimsMemory)FPlugin.getInstance().getClaims()).save(false);
    }
}
