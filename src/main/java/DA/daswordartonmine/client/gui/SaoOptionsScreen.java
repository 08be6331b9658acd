/*
 * Lists the boolean config values as name and ON/OFF rows in a centred panel that is only as tall
 * as the screen allows, and the mouse wheel moves a scroll offset through the rest. The position
 * helpers derive the panel from the current screen size, and rowAt maps a cursor position back to
 * an option index through that offset, so drawing and clicking agree on which row is which. A left
 * click on a row flips that value and saves it at once; closing plays the back sound and returns
 * to the parent.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoSounds;
import DA.daswordartonmine.common.config.SaoConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import org.lwjgl.glfw.GLFW;

/**
 * The SAO on/off settings: one row per boolean config value; a click flips it and saves the file.
 */
public class SaoOptionsScreen extends Screen {

    /**
     * Pairs the label shown, the config field's name as written, with the value the row reads and
     * writes.
     */
    private record Option(String name, ForgeConfigSpec.BooleanValue value) {}

    /**
     * The order here is the row order on screen; adding an option needs only a new entry.
     */
    private static final Option[] OPTIONS = {
        new Option("ENABLE_SAO_HUD", SaoConfig.ENABLE_SAO_HUD),
        new Option("SHOW_HEALTH_HUD", SaoConfig.SHOW_HEALTH_HUD),
        new Option("SHOW_PLAYER_NAME_ON_HUD", SaoConfig.SHOW_PLAYER_NAME_ON_HUD),
        new Option("SHOW_LEVEL_ON_HUD", SaoConfig.SHOW_LEVEL_ON_HUD),
        new Option("ENABLE_LEVEL_SYSTEM", SaoConfig.ENABLE_LEVEL_SYSTEM),
        new Option("SHOW_XP_BAR_ON_HUD", SaoConfig.SHOW_XP_BAR_ON_HUD),
        new Option("SHOW_HUNGER_BAR_ON_HUD", SaoConfig.SHOW_HUNGER_BAR_ON_HUD),
        new Option("SHOW_AIR_BAR_ON_HUD", SaoConfig.SHOW_AIR_BAR_ON_HUD),
        new Option("SHOW_FLOOR_INDICATOR", SaoConfig.SHOW_FLOOR_INDICATOR),
        new Option("ENABLE_XP_POPUP", SaoConfig.ENABLE_XP_POPUP),
        new Option("ENABLE_LEVELUP_ANIMATION", SaoConfig.ENABLE_LEVELUP_ANIMATION),
        new Option("ENABLE_TOAST_NOTIFICATIONS", SaoConfig.ENABLE_TOAST_NOTIFICATIONS),
        new Option("ENABLE_PARTY_SYSTEM", SaoConfig.ENABLE_PARTY_SYSTEM),
        new Option("PARTY_SHOW_ON_HUD", SaoConfig.PARTY_SHOW_ON_HUD),
        new Option("PARTY_ONLY_DISPLAY", SaoConfig.PARTY_ONLY_DISPLAY),
        new Option("SHOW_CIRCULAR_HOTBAR", SaoConfig.SHOW_CIRCULAR_HOTBAR),
        new Option("ENABLE_ENTITY_HEALTH_BARS", SaoConfig.ENABLE_ENTITY_HEALTH_BARS),
        new Option("ENABLE_ENTITY_CURSORS", SaoConfig.ENABLE_ENTITY_CURSORS),
        new Option("ENABLE_SAO_INVENTORY", SaoConfig.ENABLE_SAO_INVENTORY),
        new Option("ENABLE_SAO_CRAFTING_ACCESS", SaoConfig.ENABLE_SAO_CRAFTING_ACCESS),
        new Option("REMOVE_HOSTILE_SWORD_DROPS", SaoConfig.REMOVE_HOSTILE_SWORD_DROPS),
        new Option("ENABLE_ORGANIZED_BONUS_LOOT", SaoConfig.ENABLE_ORGANIZED_BONUS_LOOT),
        new Option("ENABLE_COL_ECONOMY", SaoConfig.ENABLE_COL_ECONOMY),
        new Option("SHOW_COL_REWARD_MESSAGE", SaoConfig.SHOW_COL_REWARD_MESSAGE),
    };

    private static final int GOLD = 0xFFEBA601, DARK = 0xFF3F3F3F, PANEL = 0xEAFBFBFB, ROW_HOVER = 0xFFEBC252;
    private static final int PANEL_W = 260, ROW_H = 12, HEADER = 28;

    private final Screen parent;
    /**
     * Index of the first visible option, kept between 0 and OPTIONS.length minus the visible rows
     * by the wheel handler.
     */
    private int scroll = 0;

    public SaoOptionsScreen(Screen parent) {
        super(Component.m_237115_("gui.sao.options.title"));
        this.parent = parent;
    }

    // Rows that fit on screen; the rest are reached with the mouse wheel.
    private int visibleRows() { return Math.max(1, Math.min(OPTIONS.length, (this.f_96544_ - 20 - HEADER - 6) / ROW_H)); }
    private int panelX() { return (this.f_96543_ - PANEL_W) / 2; }
    /**
     * The panel is sized to its visible rows: on a 240-high screen, (240 - 54) / 12 = 15 of the 24
     * options show, and the panel is 28 + 180 + 6 = 214 high.
     */
    private int panelY() { return (this.f_96544_ - (HEADER + visibleRows() * ROW_H + 6)) / 2; }

    /** The option index under the cursor, or -1. */
    private int rowAt(double mx, double my) {
        int x = panelX(), top = panelY() + HEADER;
        // Points left or right of the panel or above the first row miss; there is no bottom test
        // here, because the visible-row check below covers it.
        if (mx < x || mx > x + PANEL_W || my < top) return -1;
        // Truncation maps the 12 pixels of a row to one index; for example, 30 below the top is
        // row 2, which with scroll 5 is option 7.
        int row = (int) ((my - top) / ROW_H);
        if (row >= visibleRows()) return -1;
        int index = row + scroll;
        return index < OPTIONS.length ? index : -1;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        int x = panelX(), y = panelY(), rows = visibleRows();
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x22000000);
        g.m_280509_(x, y, x + PANEL_W, y + HEADER + rows * ROW_H + 6, PANEL);
        g.m_280509_(x, y, x + PANEL_W, y + 2, GOLD);
        g.m_280056_(this.f_96547_, I18n.m_118938_("gui.sao.options.title"), x + 10, y + 9, DARK, false);
        g.m_280509_(x, y + 22, x + PANEL_W, y + 23, 0x44000000);
        int hovered = rowAt(mouseX, mouseY);
        // Stops at the visible row count or at the end of the list, whichever comes first.
        for (int r = 0; r < rows && r + scroll < OPTIONS.length; r++) {
            Option o = OPTIONS[r + scroll];
            int ry = y + HEADER + r * ROW_H;
            // The hover index comes from rowAt, so the highlight marks the same row a click would
            // toggle.
            if (r + scroll == hovered) g.m_280509_(x + 4, ry, x + PANEL_W - 4, ry + ROW_H, ROW_HOVER);
            g.m_280056_(this.f_96547_, o.name(), x + 10, ry + 2, DARK, false);
            boolean on = o.value().get();
            String state = on ? "ON" : "OFF";
            // The state is right-aligned 10 in from the panel's right edge.
            g.m_280056_(this.f_96547_, state, x + PANEL_W - 10 - this.f_96547_.m_92895_(state), ry + 2, on ? 0xFF2E9E3E : 0xFFB03030, false);
        }
        super.m_88315_(g, mouseX, mouseY, pt);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Any button but the left gives -1 and goes to the default handling.
        int index = button == 0 ? rowAt(mouseX, mouseY) : -1;
        if (index >= 0) {
            ForgeConfigSpec.BooleanValue value = OPTIONS[index].value();
            // Saved at once so the change survives a restart, as the menu's inventory toggle does.
            value.set(!value.get());
            // The value is read again on every draw, so the row shows the new state on the next
            // frame.
            value.save();
            ClientSaoSounds.playClick();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Never negative, since visibleRows is at most OPTIONS.length.
        int maxScroll = OPTIONS.length - visibleRows();
        // A positive wheel delta lowers the offset so earlier options come into view; with 15 rows
        // visible, the offset stays within 0 to 9.
        scroll = (int) Math.max(0, Math.min(maxScroll, scroll - delta));
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { m_7379_(); return true; }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Escape reaches this through the key handler as well.
     */
    @Override public void m_7379_() { ClientSaoSounds.playBack(); this.f_96541_.m_91152_(parent); }

    @Override public boolean m_7043_() { return false; }
}
