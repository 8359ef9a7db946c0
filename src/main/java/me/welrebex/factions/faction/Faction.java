package me.welrebex.factions.faction;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import me.welrebex.factions.FPlugin;
import me.welrebex.factions.interfaces.Invites;
import me.welrebex.factions.interfaces.Roles;
import me.welrebex.factions.objects.Claim;
import me.welrebex.factions.objects.Identifier;
import me.welrebex.factions.objects.ProtectedLocation;
import me.welrebex.factions.persist.FactionsMemory;
import me.welrebex.factions.util.MathUtil;
import me.welrebex.factions.util.backend.Conf;
import me.welrebex.factions.util.backend.Messages;

import org.bukkit.OfflinePlayer;

/**
 * Ids below 1 are system factions: -2 wilderness, -1 warzone, 0 safezone. Only ids above 0 are
 * player factions with per-player power and claim limits.
 */
public class Faction extends Identifier<Integer> {
    // activity and boosts
    private long lastActivity = System.currentTimeMillis();
    private long lastPowerBoost = System.currentTimeMillis();
    private int power = 10000; // power of the faction, stays 10000 unless it is a normal faction
    private long lastClaimBoost = System.currentTimeMillis();
    private int maxClaims = 10000; // max claims of the faction, stays 10000 unless it is a normal faction

    // properties
    private String description = "Default description."; // description of the faction
    private ProtectedLocation home;
    private Map<String, ProtectedLocation> warps = new ConcurrentHashMap<>();
    private Set<Integer> allies = ConcurrentHashMap.newKeySet();

    private Members members;
    private Properties properties;

    /**
     * Transient, so both are left out of serialization; claimsCount is refreshed by getAllClaims
     * and oldMembers is recreated on first use.
     */
    private transient int claimsCount = 0;
    private transient Set<UUID> oldMembers;
    public Faction(int id, String name) {
        super(id, name);
        // System factions keep the 10000 defaults and get no old-member set here.
        if(!isNormal()) return;
        // A new faction starts with one player's worth of power, equal to getMaxPower with a
        // single member.
        power = Conf.powerPerPlayer;
        maxClaims = Conf.defaultClaims;
        oldMembers = new HashSet<>();
    }

    /**
     * Get the last time of the faction went active
     */
    public long getLastActivity() {
        return lastActivity;
    }

    /**
     * Update the last time of the faction went active
     */
    public void setLastActivity() {
        lastActivity = System.currentTimeMillis();
    }

    /**
     * Get the power of the faction
     */
    public int getPower() {
        return power;
    }

    /**
     * Set the power of the faction
     * @param power the power being assigned to the faction
     */
    public void setPower(int power) {
        // Must run before the assignment because isVulnerable reads the old power; the message
        // goes out only when crossing from below to above the threshold. Power exactly at the
        // threshold is neither vulnerable nor announced.
        if(isVulnerable() &&
                MathUtil.getPercentFromTotal(power, getMaxPower()) > Conf.vulnerable) {
            broadcast(Messages.stable);
        }
        this.power = power;
    }

    /**
     * Add power to a faction
     * @param amount the power being added to the faction
     */
    public void addPower(int amount) {
        // Caps at Conf.maxPower, not getMaxPower; e.g. with a cap of 1000, power 950 and amount
        // 100 adds only 50.
        if(getPower() >= Conf.maxPower) return;
        int toAdd = amount;
        if((getPower() + toAdd) > Conf.maxPower) {
            toAdd = Conf.maxPower - getPower();
        }
        setPower(getPower() + toAdd);
    }

    public int getMaxClaims() {
        return maxClaims;
    }

    public void setMaxClaims(int maxClaims) {
        this.maxClaims = maxClaims;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAlliedTo(Faction faction) {
        // An alliance needs both sides to list each other; one side alone is a pending request.
        return allies.contains(faction.getId()) && faction.allies.contains(getId());
    }

    public boolean isRequestingAllyTo(Faction faction) {
        return !isAlliedTo(faction) && allies.contains(faction.getId());
    }

    public void addAlly(Faction faction) {
        // Adds this side only; the alliance becomes active once the other faction adds this one
        // too.
        allies.add(faction.getId());
    }

    public void delAlly(int factionId) {
        allies.remove(factionId);
    }

    public Collection<Faction> getAllies() {
        return allies.stream()
                .map(FPlugin.getInstance().getFactions()::getFaction)
                .collect(Collectors.toSet());
    }

    public boolean hasAllies() {
        return allies != null && allies.size() > 0;
    }

    /**
     * Roles and Invites are both views of the same Members object.
     */
    public Roles getRoles() {
        return getMembers();
    }

    public Invites getInvites() {
        return getMembers();
    }

    public Members getMembers() {
        // Created on first use, with the five default roles from the Members constructor.
        if(members == null) {
            members = new Members();
        }
        return members;
    }

    public Properties getProperties() {
        if(properties == null) {
            properties = new Properties();
        }
        return properties;
    }

    public ProtectedLocation getHome() {
        return home;
    }

    public void setHome(ProtectedLocation home) {
        this.home = home;
    }

    public void delWarp(String name) {
        warps.remove(name);
    }

    public ProtectedLocation getWarp(String name) {
        return warps.get(name);
    }

    public Collection<ProtectedLocation> getWarps() {
        return warps.values();
    }

    public void setWarp(ProtectedLocation warp) {
        // Keyed by the warp's own name, so a warp with an existing name replaces the old one;
        // lookups are case-sensitive.
        warps.put(warp.getName(), warp);
    }

    /**
     * Get all the claims claimed by the faction
     */
    public List<Claim> getAllClaims() {
        // Also refreshes the cached claimsCount, which changes otherwise only through
        // setClaimsCount.
        List<Claim> claims = FPlugin.getInstance().getClaims().sortByFaction(this);
        setClaimsCount(claims.size());
        return claims;
    }

    /**
     * Join a player to the faction
     * @param fPlayer the player who joined
     */
    public void join(FPlayer fPlayer) {
        // Power is granted once per player: bypassing players and returning old members add none.
        if(!fPlayer.isBypassing() && !isOldMember(fPlayer.getId())) {
            addPower(Conf.powerPerPlayer);
        }
        fPlayer.setFaction(this);
        // New members start at role 0, the Recruit role.
        getMembers().assignRole(fPlayer.getId(), 0);
        broadcast(Messages.join.replace("{player}", fPlayer.getName()));
    }

    /**
     * Leave the faction a player is part of
     * @param fPlayer the player who left
     */
    public void leave(FPlayer fPlayer) {
        // Broadcast before removal so the leaving player also gets the message.
        broadcast(Messages.leave.replace("{player}", fPlayer.getName()));
        // Moves the player to the wilderness faction, id -2.
        fPlayer.setFaction(FPlugin.getInstance().getFactions().getFaction(-2));
        getMembers().removeMember(fPlayer.getId());
        // Bypassing players are not recorded, matching join where they add no power.
        if(!fPlayer.isBypassing()) {
            addOldMembers(fPlayer.getId());
        }
    }

    /**
     * Kick a player from their current faction
     * @param fPlayer the player who got kicked
     */
    public void kick(FPlayer fPlayer) {
        // Broadcast before removal so the kicked player also gets the message.
        broadcast(Messages.kick.replace("{player}", fPlayer.getName()));
        fPlayer.setFaction(FPlugin.getInstance().getFactions().getFaction(-2));
        getMembers().removeMember(fPlayer.getId());
        if(!fPlayer.isBypassing()) {
            addOldMembers(fPlayer.getId());
        }
    }

    /**
     * Disbands the faction
     */
    public void disband() {
        // Allies are dropped and claims released while this faction is still registered; members
        // are moved last, and Members is never cleared, so the broadcast still reaches them.
        getAllies().stream()
                .filter(f -> f != null && isAlliedTo(f))
                .forEach(f -> f.delAlly(this.getId()));
        getAllClaims().forEach(FPlugin.getInstance().getClaims()::unclaim);
        ((FactionsMemory) FPlugin.getInstance().getFactions()).del(this);
        Faction toFaction = FPlugin.getInstance().getFactions().getFaction(-2);
        broadcast("&9&l(!) &bYour faction has been disbanded.");
        getAllMembers().forEach(p -> FPlugin.getInstance().getFPlayers().getFPlayer(p).setFaction(toFaction));
    }

    /**
     * Get all the faction members
     */
    public Collection<OfflinePlayer> getAllMembers() {
        return getMembers().getAllMembers();
    }

    /**
     * Get all faction members based on their online status
     * @param online if true, only gives the online members, if
     *               false, only gives the offline members
     */
    public List<OfflinePlayer> getAllMembers(boolean online) {
        if(!online) return getAllMembers().stream().filter(offlinePlayer -> !offlinePlayer.isOnline()).collect(Collectors.toList());
        return getAllMembers().stream().filter(OfflinePlayer::isOnline).collect(Collectors.toList());
    }

    /**
     * Get the max power of the faction
     */
    public int getMaxPower() {
        // System factions report 10000, which matches their fixed power while it stays at 10000.
        if(!isNormal()) return 10000;
        // E.g. 3 members with 100 power per player give 300, then capped at Conf.maxPower.
        int power = getMembers().count() * Conf.powerPerPlayer;
        return power > Conf.maxPower ? Conf.maxPower : power;
    }

    /**
     * Broadcast a message only to the faction members
     * @param msg the message being sent out to the faction
     * */
    public void broadcast(String msg) {
        // Offline members are skipped, so getPlayer is only called for online ones.
        getAllMembers().stream()
                .filter(OfflinePlayer::isOnline)
                .forEach(p -> Messages.send(p.getPlayer(), msg));
    }

    /**
     * If true, the faction is a wilderness
     */
    public boolean isWilderness() {
        return getId() == -2;
    }

    /**
     * If true, the faction is a warzone
     */
    public boolean isWarzone() {
        return getId() == -1;
    }

    /**
     * If true, the faction is a safezone
     */
    public boolean isSafezone() {
        return getId() == 0;
    }

    /**
     * If true, the faction is a normal player faction
     */
    public boolean isNormal() {
        return getId() > 0;
    }

    /**
     * Get the last time the faction's power was boosted
     */
    public long getLastPowerBoost() {
        return lastPowerBoost;
    }

    /**
     * Update when the faction's power was boosted
     */
    public void setLastPowerBoost() {
        this.lastPowerBoost = System.currentTimeMillis();
    }

    /**
     * Get the last time the faction's claims was boosted
     */
    public long getLastClaimBoost() {
        return lastClaimBoost;
    }

    /**
     * Update when the faction's claims was boosted
     */
    public void setLastClaimBoost() {
        this.lastClaimBoost = System.currentTimeMillis();
    }

    /**
     * Returns whether the faction is vulnerable or not
     */
    public boolean isVulnerable() {
        return MathUtil.getPercentFromTotal(getPower(), getMaxPower()) < Conf.vulnerable;
    }

    public boolean isOldMember(UUID playerId) {
        // Always false for system factions, which never record old members.
        if(!isNormal()) return false;
        // Created here when missing, as the set is transient.
        if(oldMembers == null)
            oldMembers = new HashSet<>();
        return oldMembers.contains(playerId);
    }

    private void addOldMembers(UUID uuid) {
        if(!isNormal()) return;
        if(oldMembers == null)
            oldMembers = new HashSet<>();
        this.oldMembers.add(uuid);
    }

    public int getClaimsCount() {
        return claimsCount;
    }

    public void setClaimsCount(int claimsCount) {
        this.claimsCount = claimsCount;
    }
}
