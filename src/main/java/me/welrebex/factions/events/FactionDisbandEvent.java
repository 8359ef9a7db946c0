/*
 * Cancellable faction event that also records which CommandSender asked for the disband.
 */
package me.welrebex.factions.events;

import me.welrebex.factions.faction.Faction;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;

public class FactionDisbandEvent extends FactionEvent implements Cancellable {
    /**
     * Defaults to not cancelled until a listener sets it.
     */
    private boolean isCancelled = false;
    private CommandSender sender;
    public FactionDisbandEvent(Faction faction, CommandSender sender) {
        // Passes false as FactionEvent's flag, unlike the max-claims event, which passes true.
        super(faction, false);
        this.sender = sender;
    }

    /**
     * Get the sender of the faction disband event
     */
    public CommandSender getSender() {
        return sender;
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.isCancelled = cancelled;
    }
}
