// Stand-in for Forge 47's VanillaGuiOverlay: the vanilla HUD parts, drawn plainly so a replacement can be seen.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public enum VanillaGuiOverlay {
    /**
     * None of these overlays raises gui.leftHeight or gui.rightHeight, while the game's health,
     * food and air overlays move them up.
     */
    PLAYER_HEALTH((gui, g, pt, w, h) -> icons(g, w / 2 - 91, h - 39, (int) Math.ceil(player().m_21223_() / 2), 0xFFD01010)),
    FOOD_LEVEL((gui, g, pt, w, h) -> icons(g, w / 2 + 10, h - 39, (player().m_36324_().m_38702_() + 1) / 2, 0xFF9A6030)),
    AIR_LEVEL((gui, g, pt, w, h) -> {
        Player p = player();
        if (p.m_20146_() < p.m_6062_()) icons(g, w / 2 + 10, h - 49, Math.max(0, p.m_20146_() * 10 / p.m_6062_()), 0xFF3060F0);
    }),
    EXPERIENCE_BAR((gui, g, pt, w, h) -> {
        g.m_280509_(w / 2 - 91, h - 29, w / 2 + 91, h - 24, 0xFF203020);
        g.m_280137_(Minecraft.m_91087_().f_91062_, String.valueOf(player().f_36078_), w / 2, h - 35, 0xFF80FF20);
    }),
    /**
     * HOTBAR is drawn last here, after the bars; in the game it is drawn before health.
     */
    HOTBAR((gui, g, pt, w, h) -> {
        Player p = player();
        g.m_280509_(w / 2 - 91, h - 22, w / 2 + 91, h, 0xC0202020);
        for (int i = 0; i < 9; i++) {
            int x = w / 2 - 88 + i * 20;
            if (i == p.m_150109_().f_35977_) g.m_280509_(x - 2, h - 22, x + 18, h, 0xFFFFFFFF);
            g.m_280509_(x - 1, h - 21, x + 17, h - 1, 0xFF8B8B8B);
            g.m_280480_(p.m_150109_().f_35974_.get(i), x, h - 19);
            g.m_280370_(Minecraft.m_91087_().f_91062_, p.m_150109_().f_35974_.get(i), x, h - 19);
        }
    });

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(IGuiOverlay overlay) { this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", name().toLowerCase()), overlay); }

    public ResourceLocation id() { return type.id(); }
    public NamedGuiOverlay type() { return type; }

    private static Player player() { return Minecraft.m_91087_().f_91074_; }

    private static void icons(GuiGraphics g, int x, int y, int n, int color) {
        for (int i = 0; i < n; i++) g.m_280509_(x + i * 8, y, x + i * 8 + 7, y + 7, color);
    }
}
