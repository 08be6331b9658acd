package DA.daswordartonmine.client;

import DA.daswordartonmine.client.gui.SaoInventoryScreen;
import DA.daswordartonmine.client.gui.SaoMenuScreen;
import DA.daswordartonmine.client.gui.SaoSkillBindScreen;
import DA.daswordartonmine.client.gui.SaoWorkbenchScreen;
import DA.daswordartonmine.client.hud.HudOverlay;
import DA.daswordartonmine.common.config.SaoConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client events during play: the mod's keys, the vanilla HUD parts the SAO HUD replaces, and the
 * SAO inventory and workbench in place of the vanilla ones.
 */
@Mod.EventBusSubscriber(modid = "daswordartonmine", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeEvents {

    /** The vanilla overlays the SAO HUD draws its own version of, in the order onRenderOverlay checks them. */
    private static final VanillaGuiOverlay[] REPLACED = {
        VanillaGuiOverlay.PLAYER_HEALTH, VanillaGuiOverlay.FOOD_LEVEL, VanillaGuiOverlay.AIR_LEVEL,
        VanillaGuiOverlay.EXPERIENCE_BAR, VanillaGuiOverlay.HOTBAR
    };

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire once for START and once for END; acting only on END advances the
        // animations and handles the keys once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        HudOverlay.tickAnimations();
        Minecraft mc = Minecraft.m_91087_();
        while (ClientModEvents.MENU.m_90859_()) mc.m_91152_(new SaoMenuScreen());
        while (ClientModEvents.SKILL_BIND.m_90859_()) mc.m_91152_(new SaoSkillBindScreen());
        for (int slot = 0; slot < ClientModEvents.SKILL_SLOTS.length; slot++) {
            while (ClientModEvents.SKILL_SLOTS[slot].m_90859_()) useSkill(mc, slot);
        }
    }

    private static void useSkill(Minecraft mc, int slot) {
        // The server checks the skill, its cooldown and permission; the client only names it.
        String id = ClientSkillSlots.getSlot(slot);
        // An empty id means the slot holds no skill, so nothing is sent.
        if (id.isEmpty() || mc.f_91080_ != null || mc.f_91074_ == null) return;
        // The request goes out as the text "sao skill <id>", so renaming that command on the
        // server stops every skill key.
        mc.f_91074_.f_108617_.m_246623_("sao skill " + id);
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Pre event) {
        if (!SaoConfig.ENABLE_SAO_HUD.get()) return;
        ResourceLocation id = event.getOverlay().id();
        // A vanilla part is hidden only while HudOverlay draws its own, under the settings it checks there.
        boolean bars = !SaoConfig.PARTY_ONLY_DISPLAY.get() && SaoConfig.SHOW_HEALTH_HUD.get();
        // drawn[i] pairs with REPLACED[i], so both arrays must keep the same order and length.
        // Hunger, air and XP are replaced only when the SAO bars are drawn at all; the hotbar
        // depends on its own setting alone.
        boolean[] drawn = {bars, bars && SaoConfig.SHOW_HUNGER_BAR_ON_HUD.get(), bars && SaoConfig.SHOW_AIR_BAR_ON_HUD.get(),
            bars && SaoConfig.SHOW_XP_BAR_ON_HUD.get(), SaoConfig.SHOW_CIRCULAR_HOTBAR.get()};
        for (int i = 0; i < REPLACED.length; i++) {
            // Cancelling the Pre event skips only that one vanilla overlay; overlay ids are
            // distinct, so the loop can stop at the first match.
            if (drawn[i] && REPLACED[i].id().equals(id)) { event.setCanceled(true); return; }
        }
    }

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        // Only the plain vanilla class: SaoCraftingScreen extends InventoryScreen and must stay.
        if (event.getScreen() != null && event.getScreen().getClass() == InventoryScreen.class
                && SaoConfig.ENABLE_SAO_INVENTORY.get()) {
            event.setNewScreen(new SaoInventoryScreen(null));
        }
        // The game holds one screen per menu type, so the crafting table's is swapped here as it opens.
        if (event.getScreen() instanceof CraftingScreen screen && screen.getClass() == CraftingScreen.class) {
            // Built from the vanilla screen it replaces, so the crafting table's state carries
            // over. Unlike the inventory swap, this one checks no config value.
            event.setNewScreen(new SaoWorkbenchScreen(screen.m_6262_(), Minecraft.m_91087_().f_91074_.m_150109_(), screen.m_96636_()));
        }
    }
}
