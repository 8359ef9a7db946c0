/*
 * Creates a new faction with the name the sender gives and makes the sender its leader.
 */
package me.welrebex.factions.commands;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.interfaces.Factions;
import me.welrebex.factions.persist.FactionsMemory;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class CreateCommand extends SubCommand {

    public CreateCommand() {
        super("create", Messages.createDesc);
        setPermission(Perms.CREATE);
        setArgument(0, new Argument("name", true, String.class, null));
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        String name = args[0];
        Factions factions = FPlugin.getInstance().getFactions();
        // The checks run in this order: already in a faction, disallowed characters, length
        // outside the configured minimum and maximum, then name taken. The first failure ends the
        // command.
        if (fPlayer.hasFaction()) {
            Messages.send(player, Messages.hasFactionError);
        } else if (!Messages.isStringAllowed(name)) {
            Messages.send(player, Messages.invalidName);
        } else if (name.length() < Conf.minFactionNameLength || name.length() > Conf.maxFactionNameLength) {
            Messages.send(player, Messages.invalidNameLength);
        } else if (factions.getFaction(name) != null) {
            Messages.send(player, Messages.nameAlreadyInUse);
        } else {
            // The cast needs the object returned by getFactions() to be a FactionsMemory;
            // otherwise it throws ClassCastException.
            Faction faction = new Faction(factions.generateFactionId(), name);
            ((FactionsMemory) factions).put(faction);
            // Role id 4 is the one the kick, leave and leader commands treat as the leader.
            faction.getMembers().assignRole(player.getUniqueId(), 4);
            fPlayer.setFaction(faction);
            Messages.send(player, Messages.create.replace("{faction}", name));
        }
    }
}
