/*
 * Defines the root /f command. It registers every subcommand on one of two help pages and prints
 * the requested help page.
 */
package me.welrebex.factions.commands;

import java.util.stream.Collectors;

import me.welrebex.factions.commands.internal.FCommand;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.command.CommandSender;

public class FactionsCommand extends FCommand {

    public FactionsCommand() {
        // The second addSub argument is the help page the subcommand is listed on. Page 1 holds
        // membership and admin commands; page 2 holds land, relation and travel commands.
        addSub(new CreateCommand(), 1);
        addSub(new InviteCommand(), 1);
        addSub(new JoinCommand(), 1);
        addSub(new LeaveCommand(), 1);
        addSub(new KickCommand(), 1);
        addSub(new LeaderCommand(), 1);
        addSub(new SetRoleCommand(), 1);
        addSub(new DisbandCommand(), 1);
        addSub(new InfoCommand(), 1);
        addSub(new SetCommand(), 1);
        addSub(new ListCommand(), 1);
        addSub(new ChatCommand(), 1);
        addSub(new BypassCommand(), 1);
        addSub(new ReloadCommand(), 1);
        addSub(new ClaimCommand(), 2);
        addSub(new UnclaimCommand(), 2);
        addSub(new AutoClaimCommand(), 2);
        addSub(new MapCommand(), 2);
        addSub(new AllyCommand(), 2);
        addSub(new SetHomeCommand(), 2);
        addSub(new HomeCommand(), 2);
        addSub(new SetWarpCommand(), 2);
        addSub(new WarpCommand(), 2);
        addSub(new DelWarpCommand(), 2);
        addSub(new TopCommand(), 2);
    }

    /**
     * Show the help page asked for: /f or /f help [page]
     */
    @Override
    public void onCommand(CommandSender sender, String[] args) {
        // Only "/f help N" with N made of digits picks a page; anything else shows page 1. For
        // example, "/f help 2" lists the subcommands added with page 2.
        int page = args.length >= 2 && args[0].equalsIgnoreCase("help") && args[1].matches("\\d+") ? Integer.parseInt(args[1]) : 1;
        Messages.send(sender, Messages.helpHeader.replace("{page}", String.valueOf(page)));
        for (SubCommand sub : getSubs(page)) {
            // Required arguments are shown as <name> and optional ones as [name]. So create
            // appears as "create <name>" and claim as "claim [radius] [faction]".
            String arguments = sub.getArgs().stream()
                    .map(a -> a.isRequired() ? " <" + a.getName() + ">" : " [" + a.getName() + "]")
                    .collect(Collectors.joining());
            Messages.send(sender, Messages.helpFormat.replace("{basecommand}", "/f")
                    .replace("{subcommand}", sub.getName() + arguments)
                    .replace("{description}", sub.getDescription()));
        }
    }
}
