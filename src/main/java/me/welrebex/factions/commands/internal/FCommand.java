package me.welrebex.factions.commands.internal;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.welrebex.factions.util.backend.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Root command that hands the first argument to a matching subcommand and otherwise falls back to
 * the abstract onCommand.
 */
public abstract class FCommand implements CommandExecutor {
    /**
     * A linked map keeps registration order for listings; the value is the help page the
     * subcommand appears on.
     */
    private Map<SubCommand,Integer> subCommands = Maps.newLinkedHashMap();

    /**
     * Executes the given command, returning its success
     * @param sender the sender of the command
     * @param command the command being ran
     * @param label the alias of command
     * @param args the arguments passed to the command
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length >= 1) {
            SubCommand sub = getSub(args[0]);
            if(sub != null) {
                // An empty permission string means any sender may run the subcommand.
                if(sub.getPermission().length() > 0 && !sender.hasPermission(sub.getPermission())) {
                    Messages.send(sender, Messages.noPermissions);
                    return true;
                }
                // Strips the subcommand name so the subcommand reads its own arguments from index
                // 0, e.g. ["invite", "x"] becomes ["x"].
                String[] newArgs = args.length >= 2 ? Arrays.copyOfRange(args, 1, args.length) : new String[0];
                return sub.process(sender, newArgs);
            }
        }
        // Reached with no arguments or an unknown first argument; returning true keeps Bukkit from
        // printing the usage text.
        onCommand(sender, args);
        return true;
    }

    /**
     * Get the subcommand of this command
     * @param s the name or alias of the subcommand
     */
    private SubCommand getSub(String s) {
        // The name or any alias matches, ignoring case, and the first match in registration order
        // wins.
        return subCommands.keySet().stream()
                .filter(sub -> sub.getName().equalsIgnoreCase(s) || sub.hasAlias(s))
                .findFirst().orElse(null);
    }

    /**
     * Get all the registered subcommands on the given page
     * @param page the help page, so commands can be categorized
     */
    public Collection<SubCommand> getSubs(int page) {
        List<SubCommand> subs = new LinkedList<>();
        subCommands.entrySet()
                .stream()
                .filter(e -> e.getValue() == page)
                .forEach(e -> subs.add(e.getKey()));
        return subs;
    }

    /**
     * Get all the subcommands registered to this command
     */
    public Collection<SubCommand> getSubs() {
        // A live key view, so later registrations and removals show through.
        return subCommands.keySet();
    }

    /**
     * Register a subcommand to the specified page this command
     * @param subCommand the subcommand being registered
     * @param page the specific page of the command where it can be accessed
     */
    public void addSub(SubCommand subCommand, int page) {
        // Keys use SubCommand.equals, so registering one with the same name and description only
        // changes the page; the first instance stays as the key and keeps its position.
        subCommands.put(subCommand, page);
    }

    /**
     * Unregister a subcommand from this command
     * @param name the name of the subcommand being unregistered
     */
    public void delSub(String name) {
        SubCommand subCommand = subCommands.keySet().stream().filter(s -> s.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
        if(subCommand == null) return;
        subCommands.remove(subCommand);
    }

    public abstract void onCommand(CommandSender sender, String[] args);
}
