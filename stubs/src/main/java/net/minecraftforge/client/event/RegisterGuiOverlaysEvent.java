// Stand-in for Forge 47's RegisterGuiOverlaysEvent (mod bus).
package net.minecraftforge.client.event;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

public class RegisterGuiOverlaysEvent extends Event {
    private final List<NamedGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(List<NamedGuiOverlay> overlays) { this.overlays = overlays; }

    private NamedGuiOverlay named(String id, IGuiOverlay overlay) { return new NamedGuiOverlay(new ResourceLocation(ModLoader.currentModId, id), overlay); }

    /**
     * A repeated id is simply added again here; the game's event rejects an overlay id that is
     * already registered.
     */
    public void registerAboveAll(String id, IGuiOverlay overlay) { overlays.add(named(id, overlay)); }
}
