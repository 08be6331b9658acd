// Stand-in for Minecraft 1.20.1's Player: inventory, food, experience level, profile.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private Inventory inventory = new Inventory();
    private FoodData foodData = new FoodData();
    public int f_36078_;

    protected Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    public GameProfile m_36316_() { return profile; }
    public Inventory m_150109_() { return inventory; }
    public FoodData m_36324_() { return foodData; }
    @Override public float m_20192_() { return 1.62F; }
    @Override public Component m_7755_() { return Component.m_237113_(profile.getName()); }
    public String m_6302_() { return profile.getName(); }

    public abstract void m_5661_(Component message, boolean actionBar);

    @Override public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0); }

    public ItemStack m_5584_(Level level, ItemStack food) {
        // Applies no food effects, sound or creative exemption, unlike the game.
        FoodProperties p = food.m_41720_().m_41473_();
        if (p != null) {
            foodData.m_38707_(p.m_38744_(), p.m_38745_());
            food.m_41774_(1);
        }
        return food;
    }

    /** Throws the stack forward from the eyes with the usual 40-tick pickup delay. */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        // Ignores traceItem, sets no thrower or velocity, and starts the item 1.5 blocks ahead;
        // the game spawns it at eye height less 0.3 and throws it forward.
        Vec3 at = m_146892_().m_82520_(0, -0.3, 0).m_82549_(m_20154_().m_82490_(1.5));
        ItemEntity e = new ItemEntity(m_9236_(), at.f_82479_, at.f_82480_, at.f_82481_, stack);
        e.m_32010_(40);
        m_9236_().m_7967_(e);
        return e;
    }

    /** Stand-in only: what a respawned player keeps (the stand-in keeps the inventory, like keepInventory). */
    public void copyFrom(Player old) {
        this.inventory = old.inventory;
        this.foodData = old.foodData;
        this.f_36078_ = old.f_36078_;
    }
}
