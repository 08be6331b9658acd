/*
 * Keeps the client's copy of the player's character state as public static fields that other
 * client code reads and writes directly. It holds plain values (progression, stats, money,
 * movement tier, title, party, guild and duel details) and short-lived display lists (XP gains,
 * damage numbers, toasts). Each entry in those lists starts with a tick countdown that nothing in
 * this class decrements. Only the immortal-object set is a concurrent collection; every other list
 * is a plain ArrayList. The few methods here add small rules: one loot pickup screen at a time, a
 * capped recent-loot list and a guarded XP ratio.
 */
package DA.daswordartonmine.client;

import DA.daswordartonmine.client.gui.LootPickupScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

/**
 * Client-side mirror of the player's SAO character data.
 */
public class ClientSaoData {

    // ── Progression ──────────────────────────────────────────────────────────
    public static int  level          = 1;
    /**
     * Progress within the current level, not the lifetime total: getXpProgress divides this by
     * xpToNextLevel to fill the bar.
     */
    public static int  xp             = 0;
    public static int  totalXp        = 0;
    public static int  mobKills       = 0;
    public static int  playerKills    = 0;
    public static int  deaths         = 0;

    // ── Stats ─────────────────────────────────────────────────────────────────
    public static int  strength       = 1;
    public static int  agility        = 1;
    public static int  vitality       = 1;
    public static int  intelligence   = 1;
    public static int  wisdom         = 1;
    public static int  skillPoints    = 0;

    // ── Economy ───────────────────────────────────────────────────────────────
    public static long col            = 0L;

    // ── Movement tier ─────────────────────────────────────────────────────────
    public static int  speedTier         = 0;   // currently active tier
    public static int  maxUnlockedSpeedTier = 0; // highest tier unlocked

    // ── Title & Cursor ────────────────────────────────────────────────────────
    public static String title        = "Beginner";
    public static String cursorColor  = "green";

    // ── XP to next level ──────────────────────────────────────────────────────
    public static int  xpToNextLevel  = 100;

    // ── XP Gain floating text ──────────────────────────────────────────────────
    public static final List<XpGainEntry> xpGains = new ArrayList<>();

    /**
     * A fresh gain starts at offset 0 with a 60-tick countdown; all fields stay public so the code
     * that draws it can move and expire it in place.
     */
    public static class XpGainEntry {
        public int amount;
        public int ticksRemaining;
        public float yOffset;
        public XpGainEntry(int amount) {
            this.amount = amount;
            this.ticksRemaining = 60; // 3 seconds at 20 ticks/sec
            this.yOffset = 0;
        }
    }

    // ── Loot Pickup Screen ─────────────────────────────────────────────────────
    /** Entity ID of the item currently awaiting pickup confirmation. -1 = none. */
    public static int pendingLootEntityId = -1;
    /**
     * Starts as ItemStack.f_41583_ rather than null; showLootPickup sets it together with
     * pendingLootEntityId, and nothing in this class resets either one.
     */
    public static ItemStack pendingLootStack = ItemStack.f_41583_;

    /**
     * Show the SAO loot pickup screen for the given item.
     * Does nothing if a loot pickup screen is already open.
     */
    public static void showLootPickup(int entityId, ItemStack stack) {
        // The guard checks only the screen now open, so a second item offered while the screen is
        // up is dropped, not queued, and the pending fields keep describing the first item.
        Minecraft mc = Minecraft.m_91087_();
        // If a loot pickup screen is already showing, do nothing
        if (mc.f_91080_ instanceof LootPickupScreen) {
            return;
        }
        // The pending fields are written before the screen opens, so they always match the
        // arguments the new screen was given.
        pendingLootEntityId = entityId;
        pendingLootStack = stack;
        mc.m_91152_(new LootPickupScreen(entityId, stack));
    }

    // ── Level Up Animation ─────────────────────────────────────────────────────
    public static int levelUpAnimTimer = 0;
    /**
     * Both start at 0 and are only stored here; a zero timer means no level-up animation is set.
     */
    public static int levelUpNewLevel = 0;

    // ── Damage Numbers ─────────────────────────────────────────────────────────
    public static final List<DamageNumberEntry> damageNumbers = new ArrayList<>();
    /**
     * One floating hit number at a world position, starting with a 40-tick countdown and an upward
     * velocity of 0.05.
     */
    public static class DamageNumberEntry {
        public double x, y, z;
        public float damage;
        public boolean critical;
        public int ticksRemaining;
        public float velocityY;

        public DamageNumberEntry(double x, double y, double z, float damage, boolean critical) {
            this.x = x; this.y = y; this.z = z;
            this.damage = damage;
            this.critical = critical;
            this.ticksRemaining = 40;
            this.velocityY = 0.05f;
        }
    }

    // ── SAO Notification Toasts ────────────────────────────────────────────────
    public static final List<ToastEntry> toasts = new ArrayList<>();
    /**
     * A toast starts with 100 ticks, which is 5 seconds at the 20 ticks per second used above;
     * type is a free-form string with no checked values.
     */
    public static class ToastEntry {
        public String title;
        public String message;
        public String type;
        public int ticksRemaining;

        public ToastEntry(String t, String m, String ty) {
            this.title = t; this.message = m; this.type = ty;
            this.ticksRemaining = 100;
        }
    }

    // ── Duel Request Screen ────────────────────────────────────────────────────
    public static String duelChallengerName = "";
    public static boolean duelRequestPending = false;

    // ── Party Info ─────────────────────────────────────────────────────────────
    public static List<PartyMemberInfo> partyMembers = new ArrayList<>();
    /**
     * healthPercent is stored exactly as given, with no clamping to any range.
     */
    public static class PartyMemberInfo {
        public String name;
        public float healthPercent;
        public int level;
        public boolean isDead;

        public PartyMemberInfo(String n, float hp, int lv, boolean dead) {
            this.name = n; this.healthPercent = hp; this.level = lv; this.isDead = dead;
        }
    }

    // ── Guild Info ──────────────────────────────────────────────────────────────
    public static String guildName = "";
    public static String guildRank = "";
    public static List<GuildMemberInfo> guildMembers = new ArrayList<>();
    public static class GuildMemberInfo {
        public String name;
        public String rank;
        public boolean online;

        public GuildMemberInfo(String n, String r, boolean o) {
            this.name = n; this.rank = r; this.online = o;
        }
    }

    // ── Immortal Object active tracking ───────────────────────────────────────
    private static final Set<Integer> immortalObjectActiveEntities = ConcurrentHashMap.newKeySet();

    /**
     * The set comes from ConcurrentHashMap.newKeySet, so adds, removes and lookups from different
     * threads need no extra locking; adding an id twice keeps one entry and removing an absent id
     * does nothing.
     */
    public static void setImmortalObjectActive(int entityId, boolean active) {
        if (active) immortalObjectActiveEntities.add(entityId);
        else immortalObjectActiveEntities.remove(entityId);
    }

    /**
     * Ids never reported active return false, so unknown entities count as inactive.
     */
    public static boolean isImmortalObjectActive(int entityId) {
        return immortalObjectActiveEntities.contains(entityId);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    public static float getXpProgress() {
        // A zero or negative requirement returns a full bar instead of dividing by zero; e.g. xp
        // 50 of 100 gives 0.5, and the result is not capped, so xp 150 of 100 gives 1.5.
        if (xpToNextLevel <= 0) return 1.0f;
        return (float) xp / xpToNextLevel;
    }

    // ── Recent Loots (last 5) ────────────────────────────────────────────────
    public static final List<ItemStack> recentLoots = new ArrayList<>();

    /**
     * Null and empty stacks are ignored; the result of m_41777_ goes in at index 0, so the newest
     * is first, and a sixth entry pushes the list to 6, after which the entry at index 5 is
     * removed.
     */
    public static void addRecentLoot(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return;
        ItemStack copy = stack.m_41777_();
        recentLoots.add(0, copy);
        while (recentLoots.size() > 5) recentLoots.remove(recentLoots.size() - 1);
    }
}
