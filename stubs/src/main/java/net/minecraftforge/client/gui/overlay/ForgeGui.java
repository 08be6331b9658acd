// Stand-in for Forge 47's ForgeGui: draws the vanilla overlays and the registered ones in order, each after
// RenderGuiOverlayEvent.Pre (which may cancel it).
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui {
    public int leftHeight = 39, rightHeight = 39;
    /** Stand-in only: the overlays in drawing order, as RegisterGuiOverlaysEvent left them. */
    public final List<NamedGuiOverlay> overlays = new ArrayList<>();

    public ForgeGui() { for (VanillaGuiOverlay v : VanillaGuiOverlay.values()) overlays.add(v.type()); }

    public void m_280421_(GuiGraphics gfx, float partialTick) {
        leftHeight = 39; rightHeight = 39;
        int w = gfx.m_280182_(), h = gfx.m_280206_();
        for (NamedGuiOverlay o : overlays) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(o))) continue;
            // No RenderGuiOverlayEvent.Post is posted here, unlike the game.
            o.overlay().render(this, gfx, partialTick, w, h);
        }
    }
}
