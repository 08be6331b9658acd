// Stand-in for Minecraft 1.20.1's ItemStack: an item and a count (no tags).
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int m_41741_() { return m_41720_().m_41459_(); }
    public boolean m_41614_() { return m_41720_().m_41472_(); }
    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count); }

    public ItemStack m_41620_(int amount) {
        int n = Math.min(amount, m_41613_());
        ItemStack part = new ItemStack(item, n);
        m_41774_(n);
        return n <= 0 ? f_41583_ : part;
    }

    /** Food is eaten by a player; other items are left as they are. */
    public ItemStack m_41671_(net.minecraft.world.level.Level level, net.minecraft.world.entity.LivingEntity user) {
        // Only a Player eats here; the game's food items let any LivingEntity eat them.
        return user instanceof net.minecraft.world.entity.player.Player p && m_41614_() ? p.m_5584_(level, this) : this;
    }

    public Component m_41786_() { return m_41720_().m_41466_(); }

    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }
    /**
     * The game also compares the stacks' tags; stacks here carry none, so only the items are
     * compared.
     */
    public static boolean m_150942_(ItemStack a, ItemStack b) { return m_41656_(a, b); }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
