/*
 * Lets a faction member pick a chat mode by name, or step to the next mode.
 */
package me.welrebex.factions.commands;

import java.util.Arrays;

import me.welrebex.factions.commands.internal.Argument;
import me.welrebex.factions.commands.internal.SubCommand;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.entity.Player;

public class ChatCommand extends SubCommand {

    public ChatCommand() {
        super("chat", Messages.chatDesc);
        setRequiresFaction(true);
        setArgument(0, new Argument("public|faction|ally", false, String.class, null));
    }

    /**
     * Set the chat mode named, or the next one when none is named
     */
    @Override
    public void onCommand(Player player, FPlayer fPlayer, String[] args) {
        FPlayer.ChatMode[] modes = FPlayer.ChatMode.values();
        // With no argument, the mode after the current one in declaration order is used, and the
        // modulo wraps the last mode back to the first. A given name is matched case-insensitively
        // against the enum names and yields null when none matches.
        FPlayer.ChatMode mode = args.length == 0 ? modes[(fPlayer.getChatMode().ordinal() + 1) % modes.length]
                : Arrays.stream(modes).filter(m -> m.name().equalsIgnoreCase(args[0])).findFirst().orElse(null);
        // Only the named form can produce null, so args[0] exists here.
        if (mode == null) {
            Messages.send(player, "&cThere is no chat mode named " + args[0] + ", use public, faction or ally.");
            return;
        }
        fPlayer.setChatMode(mode);
        Messages.send(player, "&9&l(!) &bYour chat mode is now " + mode.name().toLowerCase() + ".");
    }
}
