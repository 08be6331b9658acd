/*
 * Attaches one SaoPlayerData to every player entity, keeps it across death and the return from the
 * End, and saves and loads it as an NBT tag whose keys serializeNBT and deserializeNBT share.
 * SaoPlayerData holds the rules for gaining XP and levels, spending and refunding skill points and
 * counting kills, and the Provider exposes that single object under SAO_PLAYER_CAP. Server events
 * send the whole tag to the client through PacketSyncPlayerData on login and after each counted
 * kill.
 */
package DA.daswordartonmine.common.capability;

import DA.daswordartonmine.common.combat.PlayerDamageResolver;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketSyncPlayerData;

import java.util.Locale;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The SAO character of each player: level, XP, stats, Col, title and kills. It is kept on the
 * server and copied to the client by syncToClient.
 */
public class SaoPlayerCapability {
    /**
     * Filled in once the data class is registered below; the token's type ties it to
     * SaoPlayerData.
     */
    public static final Capability<SaoPlayerData> SAO_PLAYER_CAP = CapabilityManager.get(new CapabilityToken<>() {});

    /**
     * The key under which this provider's tag is stored on the player.
     */
    private static final ResourceLocation ID = new ResourceLocation("daswordartonmine", "player_data");

    public static class SaoPlayerData {
        public static final int MAX_LEVEL = 100;
        /**
         * Each level gained in addXp adds this many unspent points.
         */
        public static final int POINTS_PER_LEVEL = 3;

        private int level = 1;
        private int xp = 0;
        private int strength = 1;
        private int agility = 1;
        private int vitality = 1;
        private int intelligence = 1;
        private int wisdom = 1;
        private int skillPoints = 0;
        private long col = 0L;
        private String title = "Beginner";
        private int mobKills = 0;
        private int playerKills = 0;

        public int getLevel() { return level; }
        public int getXp() { return xp; }
        /**
         * Level n needs 100 * n XP, counted from zero after the previous level-up: 100 to go from
         * level 1 to 2, and 200 from 2 to 3.
         */
        public int getXpToNextLevel() { return 100 * level; }
        public int getStrength() { return strength; }
        public int getAgility() { return agility; }
        public int getVitality() { return vitality; }
        public int getIntelligence() { return intelligence; }
        public int getWisdom() { return wisdom; }
        public int getSkillPoints() { return skillPoints; }
        public long getCol() { return col; }
        public String getTitle() { return title; }
        public int getMobKills() { return mobKills; }
        public int getPlayerKills() { return playerKills; }

        /**
         * Clamped to 1..MAX_LEVEL; XP and skill points are left as they are.
         */
        public void setLevel(int level) { this.level = Math.max(1, Math.min(MAX_LEVEL, level)); }
        public void setXp(int xp) { this.xp = Math.max(0, xp); }
        /**
         * Col never goes below 0: a spend larger than the balance leaves 0, not a debt.
         */
        public void addCol(int amount) { this.col = Math.max(0L, this.col + amount); }
        public void addMobKill() { mobKills++; }
        public void addPlayerKill() { playerKills++; }

        /**
         * A large gain can pass several levels at once; what is left after each level carries on
         * to the next. At the top level there is nothing left to fill, so the rest is dropped.
         */
        public void addXp(int amount) {
            // The sum is taken as a long and clamped to 0..Integer.MAX_VALUE, so a huge gain
            // cannot wrap round, and a negative amount can lower XP to 0 but never lowers the
            // level.
            xp = (int) Math.max(0L, Math.min(Integer.MAX_VALUE, (long) xp + amount));
            // At level 1 with 50 XP, adding 300 gives 350; 100 is paid for level 2 and 200 for
            // level 3, leaving 50 of the 300 needed for level 4, and 6 skill points are added.
            while (level < MAX_LEVEL && xp >= getXpToNextLevel()) {
                xp -= getXpToNextLevel();
                level++;
                skillPoints += POINTS_PER_LEVEL;
            }
            // This also clears XP that was already at the cap, whether or not this call levelled
            // up.
            if (level >= MAX_LEVEL) {
                xp = 0;
            }
        }

        /**
         * False both for an unknown stat name and for having no point to spend.
         */
        public boolean spendSkillPoint(String stat) {
            if (skillPoints <= 0 || stat == null) {
                return false;
            }
            // Names match in any case; the root locale makes the lowercasing the same under every
            // default locale.
            switch (stat.toLowerCase(Locale.ROOT)) {
                case "strength" -> strength++;
                case "agility" -> agility++;
                case "vitality" -> vitality++;
                case "intelligence" -> intelligence++;
                case "wisdom" -> wisdom++;
                // Returning here skips the decrement below, so an unknown stat costs no point.
                default -> { return false; }
            }
            skillPoints--;
            return true;
        }

        /**
         * Every point above the starting 1 of each stat goes back to the pool; the count is returned.
         */
        public int resetAllocatedSkillPoints() {
            // For example, stats 4, 1, 3, 1, 1 refund 3 + 0 + 2 + 0 + 0 = 5 points.
            int refunded = (strength - 1) + (agility - 1) + (vitality - 1) + (intelligence - 1) + (wisdom - 1);
            strength = agility = vitality = intelligence = wisdom = 1;
            skillPoints += refunded;
            return refunded;
        }

        public void syncToClient(ServerPlayer player) {
            // Sends the whole character rather than what changed, so one packet brings the client
            // fully up to date.
            NetworkHandler.sendToPlayer(player, new PacketSyncPlayerData(serializeNBT()));
        }

        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("level", level);
            tag.m_128405_("xp", xp);
            tag.m_128405_("strength", strength);
            tag.m_128405_("agility", agility);
            tag.m_128405_("vitality", vitality);
            tag.m_128405_("intelligence", intelligence);
            tag.m_128405_("wisdom", wisdom);
            tag.m_128405_("skillPoints", skillPoints);
            // Col is the only field written as a long tag.
            tag.m_128356_("col", col);
            tag.m_128359_("title", title);
            tag.m_128405_("mobKills", mobKills);
            tag.m_128405_("playerKills", playerKills);
            return tag;
        }

        /**
         * Missing keys take the new-player values, so an empty tag resets the character.
         */
        public void deserializeNBT(CompoundTag tag) {
            // Level and XP go through their setters and are clamped; the stats, skill points and
            // kill counts are taken as stored.
            setLevel(readInt(tag, "level", 1));
            setXp(readInt(tag, "xp", 0));
            strength = readInt(tag, "strength", 1);
            agility = readInt(tag, "agility", 1);
            vitality = readInt(tag, "vitality", 1);
            intelligence = readInt(tag, "intelligence", 1);
            wisdom = readInt(tag, "wisdom", 1);
            skillPoints = readInt(tag, "skillPoints", 0);
            col = tag.m_128441_("col") ? tag.m_128454_("col") : 0L;
            String savedTitle = tag.m_128461_("title");
            // An empty title counts as missing and falls back to Beginner.
            title = savedTitle.isEmpty() ? "Beginner" : savedTitle;
            mobKills = readInt(tag, "mobKills", 0);
            playerKills = readInt(tag, "playerKills", 0);
        }

        private static int readInt(CompoundTag tag, String key, int fallback) {
            // Reading a key only when it is present lets the fallback differ from 0, as the stats'
            // starting value of 1 does.
            return tag.m_128441_(key) ? tag.m_128451_(key) : fallback;
        }
    }

    /**
     * Owns one SaoPlayerData per player; the LazyOptional hands that same object to every lookup.
     */
    private static class Provider implements ICapabilitySerializable<CompoundTag> {
        private final SaoPlayerData data = new SaoPlayerData();
        private final LazyOptional<SaoPlayerData> optional = LazyOptional.of(() -> data);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Any other capability asked of this provider is answered empty.
            return cap == SAO_PLAYER_CAP ? optional.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return data.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            data.deserializeNBT(tag);
        }
    }

    /**
     * Only a server player is sent anything; for any other player this does nothing.
     */
    private static void sync(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(SAO_PLAYER_CAP).ifPresent(data -> data.syncToClient(serverPlayer));
        }
    }

    @Mod.EventBusSubscriber(modid = "daswordartonmine", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        @SubscribeEvent
        public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
            // Registering the data class is what lets Forge fill SAO_PLAYER_CAP.
            event.register(SaoPlayerData.class);
        }
    }

    @Mod.EventBusSubscriber(modid = "daswordartonmine", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class Events {
        @SubscribeEvent
        public static void onAttach(AttachCapabilitiesEvent<Entity> event) {
            // Only players get a provider, so lookups on any other entity find nothing.
            if (event.getObject() instanceof Player) {
                event.addCapability(ID, new Provider());
            }
        }

        /**
         * The new player object after death or a return from the End starts blank; the old one's
         * capabilities are already invalidated on death, so they are revived just long enough to copy.
         */
        @SubscribeEvent
        public static void onClone(PlayerEvent.Clone event) {
            Player original = event.getOriginal();
            original.reviveCaps();
            // The copy is an NBT round trip, the same path as saving and loading, so every field
            // that serializeNBT writes carries over.
            original.getCapability(SAO_PLAYER_CAP).ifPresent(old ->
                    event.getEntity().getCapability(SAO_PLAYER_CAP).ifPresent(fresh -> fresh.deserializeNBT(old.serializeNBT())));
            // Invalidated again right after the copy, so the old object stops serving its data.
            original.invalidateCaps();
        }

        @SubscribeEvent
        public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
            // Sends the loaded character so the client starts with the saved values.
            sync(event.getEntity());
        }

        /**
         * Only deaths a player caused count, and killing oneself counts for nothing.
         */
        @SubscribeEvent
        public static void onDeath(LivingDeathEvent event) {
            // PlayerDamageResolver decides which player, if any, gets credit for this damage
            // source.
            ServerPlayer killer = PlayerDamageResolver.resolve(event.getSource());
            LivingEntity victim = event.getEntity();
            if (killer == null || killer == victim) {
                return;
            }
            killer.getCapability(SAO_PLAYER_CAP).ifPresent(data -> {
                if (victim instanceof Player) {
                    data.addPlayerKill();
                } else if (victim instanceof Mob) {
                    data.addMobKill();
                } else {
                    // Other living victims are not counted; this return only leaves the lambda,
                    // which skips the sync as well.
                    return;
                }
                // Synced right away so the client's kill counts match the server's.
                data.syncToClient(killer);
            });
        }
    }
}
