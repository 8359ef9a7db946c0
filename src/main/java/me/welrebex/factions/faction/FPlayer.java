/*
 * Holds per-player faction state: the cached faction, toggles for bypass, warm-up, auto-claim and
 * auto-map, the chat mode and the last chunk the player stood in. The faction is loaded lazily
 * from the plugin's Factions registry on the first getFaction call. It is then kept until
 * setFaction replaces it, so passing null forces a fresh lookup on the next read. A static helper
 * turns a player's yaw into one of eight compass labels.
 */
package me.welrebex.factions.faction;

import java.util.UUID;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.objects.Identifier;

import org.bukkit.entity.Player;

public class FPlayer extends Identifier<UUID> {
    /**
     * Eight 45-degree sectors, going clockwise from north, indexed by getLookDirection.
     */
    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    private Faction faction;
    private boolean bypassing = false;
    private boolean warmingUp = false;
    private boolean autoClaim = false;
    private boolean autoMap = false;
    /**
     * New players chat publicly, and ChatListener also forces PUBLIC for players outside a normal
     * faction.
     */
    private ChatMode chatMode = ChatMode.PUBLIC;
    private Claim lastStoodAt;

    public FPlayer(UUID id, String name) {
        super(id, name);
    }

    /**
     * Get the faction of the player, the wilderness when the player has none
     */
    public Faction getFaction() {
        // Null here means not cached yet, not "no faction". The lookup is by this player's UUID.
        if (faction == null) {
            faction = FPlugin.getInstance().getFactions().getFaction(getId());
        }
        return faction;
    }

    public void setFaction(Faction faction) {
        this.faction = faction;
    }

    /**
     * Whether the player is part of a normal faction
     */
    public boolean hasFaction() {
        // This goes through getFaction, so it may trigger the lazy lookup.
        return getFaction().isNormal();
    }

    public boolean isBypassing() {
        return bypassing;
    }

    public void setBypassing(boolean bypassing) {
        this.bypassing = bypassing;
    }

    public boolean isWarmingUp() {
        return warmingUp;
    }

    public void setWarmingUp(boolean warmingUp) {
        this.warmingUp = warmingUp;
    }

    public boolean isAutoClaim() {
        return autoClaim;
    }

    public void setAutoClaim(boolean autoClaim) {
        this.autoClaim = autoClaim;
    }

    public boolean isAutoMap() {
        return autoMap;
    }

    public void setAutoMap(boolean autoMap) {
        this.autoMap = autoMap;
    }

    public ChatMode getChatMode() {
        return chatMode;
    }

    public void setChatMode(ChatMode chatMode) {
        this.chatMode = chatMode;
    }

    public Claim getLastStoodAt() {
        return lastStoodAt;
    }

    public void setLastStoodAt(Claim lastStoodAt) {
        this.lastStoodAt = lastStoodAt;
    }

    /**
     * Get the compass direction the player looks at, such as N or SW
     */
    public static String getLookDirection(Player player) {
        // Minecraft yaw 0 faces south, so subtracting 180 gives a bearing from north. Java's %
        // keeps the sign, which is why negatives are corrected next.
        double rotation = (player.getLocation().getYaw() - 180) % 360;
        if (rotation < 0) rotation += 360;
        // This rounds to the nearest sector. Yaw 100 gives rotation 280, and 280 / 45 = 6.22
        // rounds to 6, which is W. Rotations from 337.5 upward round to 8, which wraps to N.
        return DIRECTIONS[(int) Math.round(rotation / 45) % DIRECTIONS.length];
    }

    public enum ChatMode {
        PUBLIC, FACTION, ALLY
    }
}
