// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: its slots (the stand-in's menus only show them).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();

    protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; }

    /** The player's 27 main slots then the hotbar, at the usual place under a 176 px wide menu. */
    protected void addPlayerSlots(Inventory inv, int top) {
        for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c + r * 9 + 9, 8 + c * 18, top + r * 18));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c, 8 + c * 18, top + 58));
    }
}
