// Stand-in for Minecraft 1.20.1's InventoryMenu: the 2x2 crafting grid, armor, inventory and offhand.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inv, boolean active, Player owner) {
        m_38897_(new Slot(new SimpleContainer(1), 0, 154, 28));
        SimpleContainer grid = new SimpleContainer(4);
        for (int r = 0; r < 2; r++) for (int c = 0; c < 2; c++) m_38897_(new Slot(grid, c + r * 2, 98 + c * 18, 18 + r * 18));
        // Any item fits these plain armor slots; the game's armor slots accept only the matching
        // armor piece.
        for (int i = 0; i < 4; i++) m_38897_(new Slot(inv, 39 - i, 8, 8 + i * 18));
        addPlayerSlots(inv, 84);
        m_38897_(new Slot(inv, 40, 77, 62));
    }
}
