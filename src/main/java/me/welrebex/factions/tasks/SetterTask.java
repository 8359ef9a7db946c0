/*
 * Every 180 runs of the base timer, this selects factions due a claim-limit raise or power
 * regeneration and passes each to set. set re-tests both conditions separately, so one call may
 * grant both boosts or only one. Each boost is clamped to its cap and offered to listeners through
 * an event. The event's final amount is then applied and broadcast to the faction, and that
 * boost's timestamp is reset.
 */
package me.welrebex.factions.tasks;

import java.util.stream.Stream;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.events.AsyncFactionMaxClaimsIncreaseEvent;
import me.welrebex.factions.events.AsyncFactionPowerRegenerateEvent;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.util.MathUtil;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.Bukkit;

public class SetterTask extends FactionTask {

    public SetterTask() {
        super(FPlugin.getInstance(), 180);
    }

    private static void set(Faction f) {
        if (MathUtil.getDifferenceSince(f.getLastClaimBoost()) >= Conf.claimsAddDuration && f.getMaxClaims() < Conf.maxClaims) {

            int toAdd = Conf.claimsAddAmount;
            int fMaxClaims = f.getMaxClaims();
            // Clamp to the cap: maxClaims 34, current 32 and claimsAddAmount 5 give toAdd 2.
            if (fMaxClaims + toAdd > Conf.maxClaims) {
                toAdd = Conf.maxClaims - fMaxClaims;
            }

            AsyncFactionMaxClaimsIncreaseEvent event =
                    new AsyncFactionMaxClaimsIncreaseEvent(f, toAdd);

            Bukkit.getPluginManager().callEvent(event);

            // The amount applied is whatever the event holds after listeners ran, not toAdd
            // itself.
            f.setMaxClaims(f.getMaxClaims() + event.getAmount());
            f.setLastClaimBoost();

            f.broadcast(Messages.maxClaimsIncreased.replace("{amount}", String.valueOf(event.getAmount())));
        }

        int fMaxPower = f.getMaxPower();
        if (f.getPower() < fMaxPower && MathUtil.getDifferenceSince(f.getLastPowerBoost()) >= Conf.regenPowerDuration) {

            int toAdd = Conf.regenPowerAmount;

            // With power 45, max 52 and regenPowerAmount 9, toAdd becomes 7.
            if (f.getPower() + toAdd > fMaxPower) {
                toAdd = fMaxPower - f.getPower();
            }

            final AsyncFactionPowerRegenerateEvent event =
                    new AsyncFactionPowerRegenerateEvent(f, toAdd);
            Bukkit.getPluginManager().callEvent(event);

            // Here the broadcast comes before the power is set, unlike the claims step, where it
            // comes after.
            f.broadcast(Messages.regeneratePower.replace("{amount}", String.valueOf(event.getAmount())));

            f.setPower(f.getPower() + event.getAmount());
            f.setLastPowerBoost();
        }
    }

    @Override
    public void execute() {
        Stream<Faction> stream = this.getFp().getFactions().getFactions(f -> (
                (f.isNormal() && f.getPower() < f.getMaxPower() &&
                        MathUtil.getDifferenceSince(f.getLastPowerBoost()) >= Conf.regenPowerDuration) ||
                        (f.getMaxClaims() < Conf.maxClaims && MathUtil.getDifferenceSince(f.getLastClaimBoost()) >= Conf.claimsAddDuration)));
        stream.forEach(SetterTask::set);
    }
}
