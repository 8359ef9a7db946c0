/*
 * Rewrites the chat format according to the sender's chat mode. Faction chat narrows recipients to
 * faction members, ally chat narrows them to members plus members of allies, and public chat only
 * changes the format when the config enables it. Placeholders are filled before Bukkit's %1$s and
 * %2$s are inserted, so the result stays a valid String.format pattern.
 */
package me.welrebex.factions.listeners;

import java.util.HashSet;
import java.util.Set;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.faction.FPlayer;
import me.welrebex.factions.faction.Faction;
import me.welrebex.factions.faction.role.Role;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    /**
     * ignoreCancelled skips chat that other listeners have already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onChat(AsyncPlayerChatEvent event) {
        FPlayer fPlayer = FPlugin.getInstance().getFPlayers().getFPlayer(event.getPlayer());
        Faction faction = fPlayer.getFaction();
        // Players outside a normal faction always chat publicly, whatever mode they have stored.
        FPlayer.ChatMode mode = faction.isNormal() ? fPlayer.getChatMode() : FPlayer.ChatMode.PUBLIC;
        String format;
        if (mode == FPlayer.ChatMode.FACTION) {
            format = Messages.factionFormat;
            event.getRecipients().retainAll(faction.getAllMembers(true));
        } else if (mode == FPlayer.ChatMode.ALLY) {
            format = Messages.allyFormat;
            Set<OfflinePlayer> recipients = new HashSet<>(faction.getAllMembers(true));
            // Only non-null entries that the faction still counts as allied add their members.
            faction.getAllies().stream()
                    .filter(f -> f != null && faction.isAlliedTo(f))
                    .forEach(f -> recipients.addAll(f.getAllMembers(true)));
            event.getRecipients().retainAll(recipients);
        } else if (Conf.useChatFormat) {
            format = Messages.chatFormat;
        } else {
            // Returning here leaves the server's own format untouched.
            return;
        }
        // Outside a normal faction, the role placeholders become empty strings.
        Role role = faction.isNormal() ? faction.getRoles().getMemberRole(fPlayer.getId()) : null;
        // Percent signs are doubled after the faction and role text is in, so a name like 50%
        // cannot break String.format. The two real placeholders are added only afterwards.
        format = format.replace("{role_symbol}", role == null ? "" : getSymbol(role.getId()))
                .replace("{role_tag}", role == null ? "" : role.getName())
                .replace("{faction}", faction.getName())
                .replace("%", "%%");
        event.setFormat(ChatColor.translateAlternateColorCodes('&', format.replace("{player}", "%1$s").replace("{msg}", "%2$s")));
    }

    /**
     * Ids 4, 3 and 2 map to the leader, high and med symbols, and every other id, including 1 and
     * 0, gets the low one.
     */
    private String getSymbol(int roleId) {
        if (roleId == 4) return Messages.leader;
        if (roleId == 3) return Messages.high;
        if (roleId == 2) return Messages.med;
        return Messages.low;
    }
}
