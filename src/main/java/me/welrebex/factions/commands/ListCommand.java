/*
 * Pages through all normal factions, ten per page, showing each one's online and total members,
 * its claims and its power.
 */
package me.welrebex.factions.commands;

import java.util.List;
import java.util.stream.Collectors;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.util.backend.Messages;
import me.welrebex.factions.util.backend.Perms;

import org.bukkit.entity.Player;

public class ListCommand extends SubCommand {
    private static final int PER_PAGE = 10;

    public ListCommand() {
        super("list", "List the factions");
        setPermission(Perms.LIST);
        setArgument(0, new Argument("page", false, Integer.class, null));
    }

    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        List<Faction> factions = FPlugin.getInstance().getFactions().getFactions(Faction::isNormal).collect(Collectors.toList());
        // Ceiling division with a floor of one page: 25 factions give (25+9)/10 = 3 pages, and no
        // factions still give 1.
        int pages = Math.max(1, (factions.size() + PER_PAGE - 1) / PER_PAGE);
        // A numeric page is clamped into 1..pages, so asking for page 9 of 3 shows page 3. A
        // missing or non-numeric argument shows page 1.
        int page = args.length > 0 && args[0].matches("\\d+") ? Math.min(Math.max(Integer.parseInt(args[0]), 1), pages) : 1;
        Messages.send(player, Messages.listHeader.replace("{page}", String.valueOf(page)).replace("{pages}", String.valueOf(pages)));
        // Page 3, for example, skips the first 20 factions and shows at most the next 10.
        factions.stream().skip((page - 1) * PER_PAGE).limit(PER_PAGE).forEach(f -> Messages.send(player, Messages.listFormat
                .replace("{faction}", f.getName())
                .replace("{online}", String.valueOf(f.getAllMembers(true).size()))
                .replace("{total}", String.valueOf(f.getMembers().count()))
                .replace("{claims}", String.valueOf(f.getAllClaims().size()))
                .replace("{maxclaims}", String.valueOf(f.getMaxClaims()))
                .replace("{power}", String.valueOf(f.getPower()))
                .replace("{maxpower}", String.valueOf(f.getMaxPower()))));
    }
}
