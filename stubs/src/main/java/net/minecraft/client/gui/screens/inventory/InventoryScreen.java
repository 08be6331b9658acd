// Stand-in for Minecraft 1.20.1's InventoryScreen: the player's own inventory with its 2x2 crafting grid.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(Player player) {
        // A new menu each time; the game reuses the player's own inventory menu.
        super(new InventoryMenu(player.m_150109_(), true, player), player.m_150109_(), Component.m_237115_("container.crafting"));
        this.f_97728_ = 97;
        this.f_97729_ = 8;
    }

    @Override
    protected void m_7286_(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        gfx.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFFC6C6C6);
        // The game's background texture shows a sunken square under every slot, the 2x2 grid among them.
        for (net.minecraft.world.inventory.Slot s : f_97732_.f_38839_) gfx.m_280509_(f_97735_ + s.f_40220_, f_97736_ + s.f_40221_, f_97735_ + s.f_40220_ + 16, f_97736_ + s.f_40221_ + 16, 0xFF8B8B8B);
        m_274545_(gfx, f_97735_ + 51, f_97736_ + 75, 30, f_97735_ + 51 - mouseX, f_97736_ + 25 - mouseY, f_96541_.f_91074_);
    }

    /** No entity models here: a figure in the entity's place, its head turned a little toward the cursor. */
    public static void m_274545_(GuiGraphics gfx, int x, int y, int scale, float lookX, float lookY, LivingEntity entity) {
        if (entity == null) return;
        int u = Math.max(1, scale / 15);
        int dx = (int) Math.max(-2, Math.min(2, -lookX / 40)) * u;
        gfx.m_280509_(x - 4 * u + dx, y - 32 * u, x + 4 * u + dx, y - 24 * u, 0xFFC69C6D);
        gfx.m_280509_(x - 4 * u, y - 24 * u, x + 4 * u, y - 12 * u, 0xFF2F8FBF);
        gfx.m_280509_(x - 8 * u, y - 24 * u, x - 4 * u, y - 12 * u, 0xFFC69C6D);
        gfx.m_280509_(x + 4 * u, y - 24 * u, x + 8 * u, y - 12 * u, 0xFFC69C6D);
        gfx.m_280509_(x - 4 * u, y - 12 * u, x + 4 * u, y, 0xFF3A3A8C);
    }
}
