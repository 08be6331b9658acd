// Stand-in for Minecraft 1.20.1's SimpleContainer: a plain list of stacks.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { items = NonNullList.m_122780_(size, ItemStack.f_41583_); }

    /**
     * Out-of-range slots throw here; the game gives the empty stack.
     */
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
}
