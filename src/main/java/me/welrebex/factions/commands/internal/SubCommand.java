package me.welrebex.factions.commands.internal;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.role.Role;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Base for subcommands: checks arguments, faction membership and role rights before calling one of
 * the onCommand overloads.
 */
public abstract class SubCommand {
    private String name;
    private String[] aliases;
    private String description;
    private String permission = "";
    private String rolePermission = "";
    private boolean requiresFaction = false;
    private boolean leaderCommand = false;
    /**
     * Keyed by position after the subcommand name, 0 being the first; missing names are listed in
     * HashMap iteration order.
     */
    private Map<Integer, Argument> args = new HashMap<>();
    public SubCommand(String name, String description, String... aliases) {
        this.name = name;
        // Must not be null because equals and hashCode use it.
        this.description = Objects.requireNonNull(description);
        this.aliases = aliases;
    }

    /**
     * Processes what the subcommand should do when executed
     *
     * @param sender the sender of the command
     * @param args the arguments of the command
     * @return the success of the command being executed
     */
    public boolean process(CommandSender sender, String[] args) {
        boolean canContinue = true;
        StringBuilder arguments = new StringBuilder();
        for(Map.Entry<Integer, Argument> entry : this.args.entrySet()) {
            // A required argument fails if its index is past the end or its text does not match
            // the type, e.g. index 1 needs at least 2 arguments. Optional ones are never checked.
            if(entry.getValue().isRequired() && !((entry.getKey()+1) <= args.length && (entry.getValue().matches(args[entry.getKey()])))) {
                arguments.append("<" + entry.getValue().getName() + ">");
                canContinue = false;
            }
        }
        // Every failing argument is collected before replying, so the sender sees all of them at
        // once.
        if(!canContinue) {
            Messages.send(sender, "&bMissing arguments: &9" + arguments.toString());
            return true;
        }
        // Non-player senders skip the faction and role checks and get the two-argument onCommand.
        if(!(sender instanceof Player)) {
            onCommand(sender, args);
            return true;
        }
        Player player = (Player) sender;
        FPlayer fPlayer = FPlugin.getInstance().getFPlayers().getFPlayer(player);
        if(requiresFaction && !fPlayer.hasFaction()) {
            Messages.send(player, Messages.noFaction);
            return true;
        }
        if(fPlayer.hasFaction()) {
            Role role = fPlayer.getFaction().getRoles().getMemberRole(player.getUniqueId());
            // Role id 4 is the Leader role set up in Members; bypassing players skip this check.
            if(isLeaderCommand() && role.getId() != 4 && !fPlayer.isBypassing()) {
                Messages.send(player, Messages.noRolePermission);
                return true;
            }
            // Only applies when a role permission is set; leaders and bypassing players pass
            // regardless.
            if(rolePermission.length() > 0 && !role.hasPermission(rolePermission) && !fPlayer.isBypassing() && role.getId() != 4) {
                Messages.send(player, Messages.noRolePermission);
                return true;
            }
        }
        onCommand(player, fPlayer, args);
        // Always true, even after a rejection message, so Bukkit never shows usage.
        return true;
    }

    /**
     * Allows the Player, FPlayer, and String[] arguments to be used when the sender is a instance of Player
     *
     * @param player the player who executed the command
     * @param fPlayer the player who executed the command, but it is a faction player instead
     * @param args the arguments of the command being executed
     */
    public abstract void onCommand(Player player, FPlayer fPlayer, String[] args);

    /**
     * Allows the CommandSender and String[] arguments to be used
     *
     * @param sender sender of the command
     * @param args the arguments of the command being executed
     */
    public void onCommand(CommandSender sender, String[] args) {}

    public String getName() {
        return name;
    }

    public String[] getAliases() {
        return aliases;
    }

    public boolean hasAlias(String s) {
        for (String alias : aliases) {
            if (alias.equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() {
        return description;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getRolePermission() {
        return rolePermission;
    }

    public void setRolePermission(String rolePermission) {
        this.rolePermission = rolePermission;
    }

    public boolean isRequiresFaction() {
        return requiresFaction;
    }

    public void setRequiresFaction(boolean requiresFaction) {
        this.requiresFaction = requiresFaction;
    }

    public boolean isLeaderCommand() {
        return leaderCommand;
    }

    public void setLeaderCommand(boolean leaderCommand) {
        this.leaderCommand = leaderCommand;
    }

    public Argument getArgument(int index) {
        return args.get(index);
    }

    public void setArgument(int index, Argument argument) {
        args.put(index, argument);
    }

    public boolean hasArguments() {
        return args.size() > 0;
    }

    public List<Argument> getArgs() {
        // Returns a new list, so changes to it do not affect the registered arguments; the order
        // follows the map, not the index.
        return new LinkedList<>(args.values());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubCommand that = (SubCommand) o;
        // Identity is name plus description; FCommand's map treats two subcommands equal in both
        // as one entry.
        return name.equals(that.name) && description.equals(that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, description);
    }
}
