package me.welrebex.factions.interfaces;

import java.util.UUID;

/**
 * Tracks pending invites by player UUID, and expiry only happens through cleanInvites.
 */
public interface Invites {

    void addInvite(UUID playerId);

    void delInvite(UUID playerId);

    boolean hasInvites();

    boolean hasInvite(UUID playerId);

    /**
     * Remove the invites which have expired
     */
    void cleanInvites();
}
