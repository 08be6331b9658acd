/*
 * Sends the player's capability data as one NBT tag. On arrival the client builds a throwaway
 * SaoPlayerData, fills it from the tag, and copies each value into the static ClientSaoData fields
 * on the main thread. The level is compared with the old ClientSaoData.level before it is
 * overwritten, so the order inside the task matters.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.capability.SaoPlayerCapability;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: the whole character, sent as the capability's own tag so the two sides read
 * it with the same code.
 */
public class PacketSyncPlayerData {
    private final CompoundTag tag;

    public PacketSyncPlayerData(CompoundTag tag) {
        this.tag = tag;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130079_(tag);
    }

    public static PacketSyncPlayerData decode(FriendlyByteBuf buf) {
        return new PacketSyncPlayerData(buf.m_130260_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            SaoPlayerCapability.SaoPlayerData data = new SaoPlayerCapability.SaoPlayerData();
            // A null tag is read as an empty one, so every getter returns what deserializeNBT
            // leaves for missing keys.
            data.deserializeNBT(tag == null ? new CompoundTag() : tag);
            // Only a rise starts the level-up animation; a reset or admin lowering stays silent.
            if (data.getLevel() > ClientSaoData.level) {
                // Example: an old level of 4 and a new level of 5 set the timer and store 5 as the
                // new level. A new level of 5 on top of 5 leaves a running timer alone.
                ClientSaoData.levelUpAnimTimer = 100;
                ClientSaoData.levelUpNewLevel = data.getLevel();
            }
            // Overwritten only after the comparison above; moving this line up would stop the
            // animation from ever starting.
            ClientSaoData.level = data.getLevel();
            ClientSaoData.xp = data.getXp();
            ClientSaoData.xpToNextLevel = data.getXpToNextLevel();
            ClientSaoData.strength = data.getStrength();
            ClientSaoData.agility = data.getAgility();
            ClientSaoData.vitality = data.getVitality();
            ClientSaoData.intelligence = data.getIntelligence();
            ClientSaoData.wisdom = data.getWisdom();
            ClientSaoData.skillPoints = data.getSkillPoints();
            ClientSaoData.col = data.getCol();
            ClientSaoData.title = data.getTitle();
            ClientSaoData.mobKills = data.getMobKills();
            ClientSaoData.playerKills = data.getPlayerKills();
        });
        ctx.get().setPacketHandled(true);
    }
}
