/*
 * Lets the player bind sword skills to four keyed slots (R, V, B, N). The constructor copies every
 * entry of SwordSkillManager.SKILLS into allSkills once. Each render pass recomputes the hover
 * indices and maxScroll while drawing the slots and the scrolled grid. Clicks and wheel input then
 * act on those values from the last drawn frame: a first click picks a grid skill, a second click
 * on a slot stores it through ClientSkillSlots.setSlot. A tick counter in anim drives the rows'
 * slide-in.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoSounds;
import DA.daswordartonmine.client.ClientSkillSlots;
import DA.daswordartonmine.common.skill.SwordSkillManager;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import org.lwjgl.glfw.GLFW;

public class SaoSkillBindScreen extends Screen {
    private static ResourceLocation tex(String path) { return new ResourceLocation("daswordartonmine", "textures/gui/" + path); }
    /**
     * Several skill ids share one icon, and any id not listed falls back to the one-handed sword
     * icon; on picks the "_on" variant of the chosen file.
     */
    private static ResourceLocation getSkillIcon(String skillId, boolean on) {
        String file;
        switch (skillId) {
            case "starburst_stream": case "the_eclipse": case "double_circular": file = on ? "skills/dual_blades_on.png" : "skills/dual_blades.png"; break;
            case "battle_healing": file = on ? "skills/battle_healing_on.png" : "skills/battle_healing.png"; break;
            case "tracking": file = on ? "skills/tracking_on.png" : "skills/tracking.png"; break;
            case "searching": file = on ? "skills/searching_on.png" : "skills/searching.png"; break;
            case "spinning_shield": case "parrying": file = on ? "skills/parrying_on.png" : "skills/parrying.png"; break;
            case "blade_throwing": file = on ? "skills/blade_throwing_on.png" : "skills/blade_throwing.png"; break;
            default: file = on ? "skills/one-handed_straight_sword_on.png" : "skills/one-handed_straight_sword.png"; break;
        }
        return tex(file);
    }
    private static final ResourceLocation SLOT_BG = tex("hotbar/slot_bg.png");

    /**
     * tier is the skill's permission with "sao.skill." removed and upper-cased, so a permission
     * like "sao.skill.rare" shows as "RARE".
     */
    private record SkillEntry(String id, String name, int combo, String tier) {}
    private final List<SkillEntry> allSkills = new ArrayList<>();
    /**
     * Both are -1 when nothing is under the mouse; hoveredSkill indexes allSkills and hoveredSlot
     * is 0..3 in R, V, B, N order.
     */
    private int hoveredSkill = -1, hoveredSlot = -1;
    /**
     * Null means no skill is picked yet; it stays set until a slot is clicked or another cell
     * replaces it.
     */
    private String selectedSkillId = null;
    /**
     * Counted in grid rows, kept within 0..maxScroll by the wheel handler.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;
    private float anim = 0;

    private static final int COLS = 4, CELL_W = 120, CELL_H = 36, CELL_GAP = 4;
    private static final int ICON_SZ = 28;
    private static final int SLOT_SZ = 48, SLOT_GAP = 14;

    public SaoSkillBindScreen() {
        super(Component.m_237115_("gui.sao.skillbind.title"));
        // The grid order is whatever order SKILLS iterates in.
        for (Map.Entry<String, SwordSkillManager.SkillDef> entry : SwordSkillManager.SKILLS.entrySet()) {
            SwordSkillManager.SkillDef s = entry.getValue();
            String tier = s.permission().replace("sao.skill.", "").toUpperCase();
            allSkills.add(new SkillEntry(s.id(), s.name(), s.combo(), tier));
        }
    }

    /**
     * anim goes back to 0 so the grid slides in again each time this runs.
     */
    @Override protected void m_7856_() { super.m_7856_(); anim = 0; ClientSaoSounds.playOpen(); }

    @Override public void m_86600_() {
        super.m_86600_();
        // Rises by 0.08 per call and is capped at 1, so it reaches 1 on the 13th call (12 × 0.08 =
        // 0.96, then clamped).
        if (anim < 1) anim = Math.min(1, anim + 0.08f);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0xCC0A0A1A);
        // Cleared before the hit tests below so a hover from an earlier frame does not survive
        // when the mouse leaves every cell.
        hoveredSkill = -1; hoveredSlot = -1;

        // Title
        String title = selectedSkillId != null
            ? String.format(I18n.m_118938_("gui.sao.skillbind.assign_slot"), SwordSkillManager.SKILLS.get(selectedSkillId).name())
            : I18n.m_118938_("gui.sao.skillbind.select_skill");
        int tw = f_96547_.m_92895_(title);
        gfx.m_280056_(f_96547_, title, (f_96543_ - tw) / 2, 10, 0xFFEBA601, true);

        // R V B N slots
        String[] keys = {"R", "V", "B", "N"};
        // 4 slots of 48 plus 3 gaps of 14 give 234 pixels, centred horizontally.
        int slotsW = SLOT_SZ * 4 + SLOT_GAP * 3;
        int slotStartX = (f_96543_ - slotsW) / 2;
        int slotY = 28;
        for (int i = 0; i < 4; i++) {
            int sx = slotStartX + i * (SLOT_SZ + SLOT_GAP);
            // Bounds are inclusive, so the edge pixel counts; the 14-pixel gaps keep neighbouring
            // slots from both matching.
            boolean hov = mouseX >= sx && mouseX <= sx + SLOT_SZ && mouseY >= slotY && mouseY <= slotY + SLOT_SZ;
            if (hov) hoveredSlot = i;
            // Unhovered slots draw at 0.8 alpha; the tint is reset right after so later drawing is
            // not dimmed.
            RenderSystem.setShaderColor(1f, 1f, 1f, hov ? 1f : 0.8f);
            gfx.m_280411_(SLOT_BG, sx, slotY, SLOT_SZ, SLOT_SZ, 0, 0, 2000, 2000, 2000, 2000);
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            if (hov) {
                gfx.m_280509_(sx, slotY, sx + SLOT_SZ, slotY + 2, 0xFFEBA601);
                gfx.m_280509_(sx, slotY + SLOT_SZ - 2, sx + SLOT_SZ, slotY + SLOT_SZ, 0xFFEBA601);
            }
            // An empty string means the slot is unbound; an id missing from SKILLS also draws no
            // icon or name.
            String slotSkill = ClientSkillSlots.getSlot(i);
            if (!slotSkill.isEmpty()) {
                SwordSkillManager.SkillDef def = SwordSkillManager.SKILLS.get(slotSkill);
                // A 6-pixel pad leaves a 36×36 icon inside the 48-pixel slot.
                if (def != null) { ResourceLocation ico = getSkillIcon(slotSkill, true); int pad = 6;
                    gfx.m_280411_(ico, sx+pad, slotY+pad, SLOT_SZ-pad*2, SLOT_SZ-pad*2, 0, 0, 2000, 2000, 2000, 2000); }
            }
            gfx.m_280056_(f_96547_, keys[i], sx + (SLOT_SZ - f_96547_.m_92895_(keys[i])) / 2, slotY + SLOT_SZ + 3, 0xFFEBA601, true);
            if (!slotSkill.isEmpty()) {
                SwordSkillManager.SkillDef def = SwordSkillManager.SKILLS.get(slotSkill);
                if (def != null) { String n = def.name(); int nw = f_96547_.m_92895_(n);
                    gfx.m_280056_(f_96547_, n, sx + (SLOT_SZ-nw)/2, slotY+SLOT_SZ+14, 0xFFCCCCCC, false); }
            }
        }

        // Skill grid
        int gridStartX = 20; int gridStartY = slotY + SLOT_SZ + 32;
        // For example, a height of 240 gives (240 − 108 − 20) / 40 = 2 visible rows.
        int visibleRows = (f_96544_ - gridStartY - 20) / (CELL_H + CELL_GAP);
        // Rows needed are rounded up: 10 skills make 3 rows, so with 2 visible rows maxScroll is
        // 1.
        maxScroll = Math.max(0, (allSkills.size() + COLS - 1) / COLS - visibleRows);

        for (int idx = 0; idx < allSkills.size(); idx++) {
            // row is relative to the scroll offset; cells scrolled above or below the visible band
            // are skipped.
            int row = idx / COLS - scrollOffset; int col = idx % COLS;
            if (row < 0 || row >= visibleRows) continue;
            SkillEntry skill = allSkills.get(idx);
            // Each row starts 0.1 of anim later and goes opaque 4× faster, e.g. at anim 0.08 row 0
            // is at 0.32 and row 3 at 0.02; row 0 is full at anim 0.25.
            float slideIn = Math.min(1, anim * 4 - row * 0.1f);
            if (slideIn <= 0) continue;
            int cx = gridStartX + col * (CELL_W + CELL_GAP);
            int cy = gridStartY + row * (CELL_H + CELL_GAP);
            boolean hov = mouseX >= cx && mouseX <= cx + CELL_W && mouseY >= cy && mouseY <= cy + CELL_H;
            if (hov) hoveredSkill = idx;
            boolean isSelected = skill.id.equals(selectedSkillId);
            // The slide-in factor becomes alpha 0..220 in the top byte, ORed onto the RGB of the
            // selected, hovered or idle colour.
            int alpha = (int)(slideIn * 220);
            int bgColor = isSelected ? ((alpha << 24) | 0xEBA601) : hov ? ((alpha<<24)|0x334466) : ((alpha<<24)|0x1A1A2A);
            gfx.m_280509_(cx, cy, cx+CELL_W, cy+CELL_H, bgColor);
            int borderColor = isSelected ? 0xFFEBA601 : hov ? 0xFF6688AA : 0xFF333355;
            gfx.m_280509_(cx, cy, cx+CELL_W, cy+1, borderColor);
            gfx.m_280509_(cx, cy+CELL_H-1, cx+CELL_W, cy+CELL_H, borderColor);
            gfx.m_280509_(cx, cy, cx+1, cy+CELL_H, borderColor);
            gfx.m_280509_(cx+CELL_W-1, cy, cx+CELL_W, cy+CELL_H, borderColor);

            // The lit icon marks both the hovered and the selected cell.
            ResourceLocation ico = getSkillIcon(skill.id, hov || isSelected);
            int ia = (int)(slideIn * 255);
            RenderSystem.setShaderColor(1f, 1f, 1f, slideIn);
            gfx.m_280411_(ico, cx + 3, cy + 4, ICON_SZ, ICON_SZ, 0, 0, 2000, 2000, 2000, 2000);
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

            int nameColor = isSelected ? ((ia << 24) | 0xFFFFFF) : ((ia << 24) | 0xCCCCCC);
            gfx.m_280056_(f_96547_, skill.name, cx + ICON_SZ + 7, cy + 4, nameColor, false);
            // A combo of 0 or less shows only the tier; combo 4 with tier RARE reads "4 hits |
            // RARE".
            String info = skill.combo > 0 ? skill.combo + " hits | " + skill.tier : skill.tier;
            gfx.m_280056_(f_96547_, info, cx + ICON_SZ + 7, cy + 16, ((int)(slideIn*180)<<24)|0x888888, false);
        }

        // Scroll indicator
        if (maxScroll > 0) {
            // Shown one-based, so offset 0 of maxScroll 1 reads "1/2".
            String scroll = I18n.m_118938_("gui.sao.skillbind.scroll") + " " + (scrollOffset+1) + "/" + (maxScroll+1);
            gfx.m_280056_(f_96547_, scroll, f_96543_ - f_96547_.m_92895_(scroll) - 10, f_96544_ - 14, 0xFF666688, false);
        }

        // Bottom help
        String hint = "[ESC] Close  |  [K] Close  |  Scroll: Mouse Wheel";
        gfx.m_280056_(f_96547_, hint, (f_96543_ - f_96547_.m_92895_(hint)) / 2, f_96544_ - 14, 0xFF555566, false);
    }

    /**
     * Only button 0 is handled here, using hover indices from the last render pass.
     */
    @Override public boolean m_6375_(double mx, double my, int btn) {
        if (btn == 0) {
            // The slot test comes first, and binding clears the selection, so each pick binds
            // once; a slot click with nothing selected falls through.
            if (hoveredSlot >= 0 && selectedSkillId != null) {
                ClientSkillSlots.setSlot(hoveredSlot, selectedSkillId);
                ClientSaoSounds.playClick(); selectedSkillId = null; return true;
            }
            // Clicking another cell simply replaces the current selection.
            if (hoveredSkill >= 0 && hoveredSkill < allSkills.size()) {
                selectedSkillId = allSkills.get(hoveredSkill).id;
                ClientSaoSounds.playClick(); return true;
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override public boolean m_6050_(double mx, double my, double delta) {
        // The limit is the one the last frame was drawn with, as for the hover state, so the wheel
        // reaches exactly the rows that can be drawn.
        // Wheel up (positive delta) lowers the row offset; the result is clamped to 0..maxScroll
        // and truncated toward zero.
        scrollOffset = (int)Math.max(0, Math.min(maxScroll, scrollOffset - delta));
        // Wheel input is always consumed, even when maxScroll is 0.
        return true;
    }

    /**
     * The close sound plays before the base close runs.
     */
    @Override public void m_7379_() { ClientSaoSounds.playClose(); super.m_7379_(); }
    @Override public boolean m_7043_() { return false; }
    @Override public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape and K close the screen, matching the ESC and K entries in the hint text.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_K) { m_7379_(); return true; }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
