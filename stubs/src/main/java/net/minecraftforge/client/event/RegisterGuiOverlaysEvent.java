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

    public void registerAboveAll(String id, IGuiOverlay overlay) { overlays.add(named(id, overlay)); }
    public void registerBelowAll(String id, IGuiOverlay overlay) { overlays.add(0, named(id, overlay)); }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) { overlays.add(indexOf(other) + 1, named(id, overlay)); }
    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) { overlays.add(Math.max(0, indexOf(other)), named(id, overlay)); }

    private int indexOf(ResourceLocation id) {
        for (int i = 0; i < overlays.size(); i++) if (overlays.get(i).id().equals(id)) return i;
        return overlays.size() - 1;
    }
}
