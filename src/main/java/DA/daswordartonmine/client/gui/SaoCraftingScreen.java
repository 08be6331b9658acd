package DA.daswordartonmine.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.player.Player;

/**
 * The vanilla inventory with its 2x2 crafting grid, opened from the SAO inventory. It is a
 * subclass, so the swap of the plain InventoryScreen for the SAO one leaves it alone.
 */
public class SaoCraftingScreen extends InventoryScreen {

    /**
     * The screen reopened on close, so the player returns to where the crafting view was opened
     * from.
     */
    private final Screen parent;

    public SaoCraftingScreen(Player player, Screen parent) {
        super(player);
        this.parent = parent;
    }

    @Override
    public void m_7379_() {
        // The vanilla close runs first so the crafting grid gives its items back.
        super.m_7379_();
        this.f_96541_.m_91152_(parent);
    }
}
