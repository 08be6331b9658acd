// Stand-in for Minecraft 1.20.1's DefaultAttributes, with Forge's table that EntityAttributeCreationEvent fills.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    /** Forge's table of attributes added by mods; the stand-in hands it to EntityAttributeCreationEvent. */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_SUPPLIERS = new HashMap<>();

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        if (FORGE_SUPPLIERS.containsKey(type)) return FORGE_SUPPLIERS.get(type);
        if (type == EntityType.f_20501_) return Zombie.m_34328_().m_22265_();
        if (type == EntityType.f_20510_) return Pig.m_29500_().m_22265_();
        if (type == EntityType.f_20532_) return Player.m_36340_().m_22265_();
        // Unlisted types get the basic set here; the game fails on them.
        return LivingEntity.m_21183_().m_22265_();
    }
}
