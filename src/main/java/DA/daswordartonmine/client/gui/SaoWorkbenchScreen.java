/*
 * Restyles the crafting-table screen as a flat panel with four tabs, while keeping
 * CraftingScreen's slots and crafting behaviour. The constructor pushes four inherited label
 * fields off-screen. m_7856_ hides recipe-book parts through reflection, then computes the panel
 * and tab rectangles. m_7286_ draws the panel, tabs, labels and slot frames from those rectangles,
 * and m_6375_ uses the same rectangles to turn left clicks on three tabs into screen switches.
 * computeLayout has to run before the first draw or click, because every rectangle field starts at
 * zero.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoSounds;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.Slot;

public class SaoWorkbenchScreen extends CraftingScreen {
    /**
     * Each tab keeps its own x, y, width and height. computeLayout writes them, and both renderTab
     * and the click tests in m_6375_ read them, so drawn and clickable areas always match.
     */
    private int inventoryTabX;
    private int inventoryTabY;
    private int inventoryTabW;
    private int inventoryTabH;

    private int craftingTabX;
    private int craftingTabY;
    private int craftingTabW;
    private int craftingTabH;

    private int objectsTabX;
    private int objectsTabY;
    private int objectsTabW;
    private int objectsTabH;

    private int effectsTabX;
    private int effectsTabY;
    private int effectsTabW;
    private int effectsTabH;

    /**
     * The panel rectangle is the white backdrop behind the tabs and the inherited slot area; its
     * top two pixels become the gold strip.
     */
    private int panelX;
    private int panelY;
    private int panelW;
    private int panelH;

    private static final int GOLD = 0xFFEBA601;
    private static final int BORDER = 0xFF2E2E2E;
    private static final int SLOT_BG = 0xFF8F8F8F;
    private static final int SLOT_HOVER = 0xFFEBC252;
    private static final int PANEL = 0xEAFBFBFB;
    private static final int DARK = 0xFF3F3F3F;
    private static final int TAB_IDLE = 0xFFE8E8E8;
    private static final int TAB_ACTIVE = 0xFFFFFFFF;
    private static final int SOFT_LINE = 0x44000000;

    public SaoWorkbenchScreen(CraftingMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Move the vanilla label positions far off-screen
        this.f_97730_ = 10000;
        this.f_97731_ = 10000;
        this.f_97728_ = 10000;
        this.f_97729_ = 10000;
    }

    @Override
    protected void m_7856_() {
        // Hiding and layout follow the super call, so the hiding pass sees whatever widgets and
        // fields the super call set up.
        super.m_7856_();
        this.forceRecipeBookHidden();
        this.computeLayout();
    }

    /**
     * Worked numbers: available = 430 - 20 - 3*6 = 392, so tabW = 98. Tabs start at panelX+10,
     * +108, +212 and +316, and the last ends at panelX+414.
     */
    private void computeLayout() {
        this.panelW = 430;
        this.panelH = this.f_97727_ + 56;
        this.panelX = (this.f_96543_ - this.panelW) / 2;
        // The panel top sits 34 pixels above f_97736_ but never closer than 20 pixels to the
        // screen top; the height adds 56 to f_97727_ to make room for the tab row.
        this.panelY = Math.max(20, this.f_97736_ - 34);

        int tabGap = 6;
        int startX = this.panelX + 10;
        int available = this.panelW - 20 - tabGap * 3;
        int tabW = available / 4;
        int tabH = 22;
        int tabY = this.panelY + 5;

        this.inventoryTabX = startX;
        this.inventoryTabY = tabY;
        this.inventoryTabW = tabW;
        this.inventoryTabH = tabH;

        this.craftingTabX = this.inventoryTabX + tabW + tabGap;
        this.craftingTabY = tabY;
        this.craftingTabW = tabW;
        this.craftingTabH = tabH;

        this.objectsTabX = this.craftingTabX + tabW + tabGap;
        this.objectsTabY = tabY;
        this.objectsTabW = tabW;
        this.objectsTabH = tabH;

        this.effectsTabX = this.objectsTabX + tabW + tabGap;
        this.effectsTabY = tabY;
        this.effectsTabW = tabW;
        this.effectsTabH = tabH;
    }

    // Hides the recipe book component and its toggle buttons via reflection
    private void forceRecipeBookHidden() {
        try {
            // Walks from the runtime class up through every superclass, so inherited private
            // fields are reached. A field qualifies when its declared type's simple name contains
            // RecipeBook. On a non-null value, the first public setVisible(boolean) found is
            // called with false.
            Class<?> current = this.getClass();
            while (current != null) {
                for (Field field : current.getDeclaredFields()) {
                    String typeName = field.getType().getSimpleName();
                    if (typeName.contains("RecipeBook")) {
                        field.setAccessible(true);
                        Object value = field.get(this);
                        if (value != null) {
                            for (Method method : value.getClass().getMethods()) {
                                if (method.getName().equals("setVisible")
                                        && method.getParameterCount() == 1
                                        && method.getParameterTypes()[0] == boolean.class) {
                                    method.invoke(value, false);
                                    break;
                                }
                            }
                        }
                    }
                }
                current = current.getSuperclass();
            }

            // Buttons are matched by the simple class name of each entry in f_169369_. Their
            // visible and active flags are cleared so they neither draw nor react.
            if (this.f_169369_ != null) {
                for (Renderable renderable : this.f_169369_) {
                    String className = renderable.getClass().getSimpleName();
                    if (className.contains("StateSwitchingButton") || className.contains("ImageButton")) {
                        this.trySetBoolean(renderable, "visible", false);
                        this.trySetBoolean(renderable, "active", false);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Searches the class chain from the concrete class upward and uses the first declared field
     * with that name. If no class declares it, nothing happens. A field of the wrong type or an
     * access failure is swallowed.
     */
    private void trySetBoolean(Object target, String fieldName, boolean value) {
        try {
            Field f = null;
            Class<?> current = target.getClass();
            while (current != null) {
                try {
                    f = current.getDeclaredField(fieldName);
                    break;
                } catch (NoSuchFieldException ignored) {
                    current = current.getSuperclass();
                }
            }
            if (f != null) {
                f.setAccessible(true);
                f.setBoolean(target, value);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void m_280273_(GuiGraphics gfx) {
        // Instead of the inherited background, this lays a faint translucent black fill over the
        // whole screen.
        gfx.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x22000000);
    }

    @Override
    protected void m_7286_(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        // The drawing order matters: panel fill, then a 2-pixel gold top strip, then a 1-pixel
        // soft divider at panelY+32, which lies just below the tab row ending at panelY+27.
        int right = this.panelX + this.panelW;
        int bottom = this.panelY + this.panelH;
        gfx.m_280509_(this.panelX, this.panelY, right, bottom, PANEL);
        gfx.m_280509_(this.panelX, this.panelY, right, this.panelY + 2, GOLD);
        gfx.m_280509_(this.panelX, this.panelY + 32, right, this.panelY + 33, SOFT_LINE);

        // Only the crafting tab is passed as active, because this screen is itself the crafting
        // view. Each caption is trimmed to fit its tab width minus 10 pixels.
        this.renderTab(gfx, this.inventoryTabX, this.inventoryTabY, this.inventoryTabW, this.inventoryTabH,
                this.fitText(I18n.m_118938_("gui.sao.inventory.title"), this.inventoryTabW - 10), false, mouseX, mouseY);
        this.renderTab(gfx, this.craftingTabX, this.craftingTabY, this.craftingTabW, this.craftingTabH,
                this.fitText(I18n.m_118938_("gui.sao.inventory.crafting"), this.craftingTabW - 10), true, mouseX, mouseY);
        this.renderTab(gfx, this.objectsTabX, this.objectsTabY, this.objectsTabW, this.objectsTabH,
                this.fitText(I18n.m_118938_("gui.sao.inventory.objects"), this.objectsTabW - 10), false, mouseX, mouseY);
        this.renderTab(gfx, this.effectsTabX, this.effectsTabY, this.effectsTabW, this.effectsTabH,
                this.fitText(I18n.m_118938_("gui.sao.inventory.effects"), this.effectsTabW - 10), false, mouseX, mouseY);

        // These labels replace the ones moved off-screen in the constructor, at fixed offsets from
        // f_97735_ and f_97736_. The two ">" glyphs sit 7 pixels apart between the grid and the
        // result slot.
        gfx.m_280056_(this.f_96547_, I18n.m_118938_("container.inventory"), this.f_97735_ + 8, this.f_97736_ + 83, DARK, false);
        gfx.m_280056_(this.f_96547_, ">", this.f_97735_ + 97, this.f_97736_ + 35, 0xFF9B9B9B, false);
        gfx.m_280056_(this.f_96547_, ">", this.f_97735_ + 104, this.f_97736_ + 35, 0xFF9B9B9B, false);

        // Every slot in f_97732_.f_38839_ gets a frame here, so the frames are drawn under the
        // item pass of the super render.
        for (Slot slot : this.f_97732_.f_38839_) {
            this.renderSlotFrame(gfx, slot, mouseX, mouseY);
        }
    }

    private void renderSlotFrame(GuiGraphics gfx, Slot slot, int mouseX, int mouseY) {
        // The frame starts one pixel up and left of the slot's position and is 18 pixels square.
        // That leaves a 16x16 inner fill, which switches to the hover colour when the mouse is
        // over the slot.
        int sx = this.f_97735_ + slot.f_40220_ - 1;
        int sy = this.f_97736_ + slot.f_40221_ - 1;
        boolean hover = this.m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY);

        gfx.m_280509_(sx, sy, sx + 18, sy + 18, BORDER);
        gfx.m_280509_(sx + 1, sy + 1, sx + 17, sy + 17, hover ? SLOT_HOVER : SLOT_BG);
    }

    private void renderTab(GuiGraphics gfx, int x, int y, int w, int h, String text, boolean active, int mouseX, int mouseY) {
        boolean hover = this.inside(mouseX, mouseY, x, y, w, h);
        // The active colour overrides hover, so the crafting tab never shows a hover highlight.
        int bg = active ? TAB_ACTIVE : (hover ? 0xFFF4F4F4 : TAB_IDLE);
        gfx.m_280509_(x, y, x + w, y + h, bg);
        if (active) {
            gfx.m_280509_(x, y, x + w, y + 1, GOLD);
        }
        // Centres the caption horizontally by half the leftover width. A caption wider than the
        // tab would give a negative offset, which fitText prevents.
        int tx = x + (w - this.f_96547_.m_92895_(text)) / 2;
        gfx.m_280056_(this.f_96547_, text, tx, y + 7, DARK, false);
    }

    /**
     * Left empty, so no title or inventory labels come from here; m_7286_ draws its own.
     */
    @Override
    protected void m_280003_(GuiGraphics gfx, int mouseX, int mouseY) {
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Hides again before each frame, in case anything has made the recipe-book parts visible
        // since the last pass.
        this.forceRecipeBookHidden();
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
        this.m_280072_(gfx, mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 on the inventory, objects and effects tabs switches screens, each after a
        // click sound. The crafting tab has no branch, so clicks on it fall through.
        if (button == 0 && this.inside(mouseX, mouseY, this.inventoryTabX, this.inventoryTabY, this.inventoryTabW, this.inventoryTabH)) {
            ClientSaoSounds.playClick();
            this.f_96541_.m_91152_(new SaoInventoryScreen(null));
            return true;
        }
        if (button == 0 && this.inside(mouseX, mouseY, this.objectsTabX, this.objectsTabY, this.objectsTabW, this.objectsTabH)) {
            ClientSaoSounds.playClick();
            this.f_96541_.m_91152_(new SaoObjectsScreen(this));
            return true;
        }
        if (button == 0 && this.inside(mouseX, mouseY, this.effectsTabX, this.effectsTabY, this.effectsTabW, this.effectsTabH)) {
            ClientSaoSounds.playClick();
            this.f_96541_.m_91152_(new SaoEffectsScreen(this));
            return true;
        }
        // Any click in the strip from x=0 to 6 pixels left of f_97735_, across the full height, is
        // consumed before super sees it, so nothing in that strip reacts.
        if (this.inside(mouseX, mouseY, 0, 0, this.f_97735_ - 6, this.f_96544_)) {
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean inside(double mx, double my, int x, int y, int w, int h) {
        // Both edges are inclusive, so a tab of width 98 reacts across 99 pixel columns.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * Example: for a 98-wide tab, maxWidth is 88. If the caption is wider, characters are cut from
     * the end until it fits in 88 minus the width of "...", and then the dots are appended. Null
     * returns an empty string.
     */
    private String fitText(String text, int maxWidth) {
        if (text == null) {
            return "";
        }
        if (this.f_96547_.m_92895_(text) <= maxWidth) {
            return text;
        }
        String dots = "...";
        // If maxWidth is smaller than the dots themselves, the target clamps to 0, the text is cut
        // to nothing, and only "..." remains.
        int target = Math.max(0, maxWidth - this.f_96547_.m_92895_(dots));
        String trimmed = text;
        while (!trimmed.isEmpty() && this.f_96547_.m_92895_(trimmed) > target) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed + dots;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
