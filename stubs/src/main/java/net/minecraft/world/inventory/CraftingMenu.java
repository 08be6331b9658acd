// Stand-in for Minecraft 1.20.1's CraftingMenu: the result slot, the 3x3 grid and the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class CraftingMenu extends AbstractContainerMenu {
    public CraftingMenu(int containerId, Inventory inv) {
        // containerId is ignored here; the game passes it, with the crafting menu type, to the
        // superclass.
        m_38897_(new Slot(new SimpleContainer(1), 0, 124, 35));
        SimpleContainer grid = new SimpleContainer(9);
        for (int r = 0; r < 3; r++) for (int c = 0; c < 3; c++) m_38897_(new Slot(grid, c + r * 3, 30 + c * 18, 17 + r * 18));
        addPlayerSlots(inv, 84);
    }
}
