/*
 * Draws a player equipment screen with a live model preview, a scrollable list of five equip
 * targets (four armor pieces and a shield), and a grid of inventory slots whose stacks can go into
 * the selected target. Each draw pass resets and recomputes the hover and mouse-area fields, and
 * the click and scroll handlers act on whatever the most recent pass left there. A right-click on
 * a target sends a PacketEquipmentAction with slot -1. A left-click on a candidate sends the
 * selected target with that inventory slot. Both scroll offsets are clamped during drawing,
 * because their limits depend on the current layout and candidate count.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoSounds;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketEquipmentAction;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

public class SaoEquipmentScreen extends Screen {

    private static final int GOLD = 0xFFEBA601;
    private static final int DARK = 0xFF3E3E3E;
    private static final int LIGHT_GRAY = 0xFFE8E8E8;
    private static final String[] TARGET_KEYS = {
            "gui.sao.equipment.helmet",
            "gui.sao.equipment.chestplate",
            "gui.sao.equipment.leggings",
            "gui.sao.equipment.boots",
            "gui.sao.equipment.shield"
    };
    /**
     * Screen shown again when this one is left, either by m_7379_ or when no player is present.
     */
    private final Screen parent;
    /**
     * Index into TARGET_KEYS and the target number sent in packets: 0 to 3 are armor pieces and 4
     * is the shield.
     */
    private int selectedTarget = 0;
    /**
     * Set only during drawing. It holds -1 unless the mouse is over a visible target row, and it
     * takes priority over hoveredInventorySlot for tooltips and clicks.
     */
    private int hoveredTarget = -1;
    private int hoveredInventorySlot = -1;
    /**
     * The target list scrolls in pixels, while candidateScroll counts grid items rather than rows.
     */
    private int targetScrollPx = 0;
    private int maxTargetScrollPx = 0;
    private int candidateScroll = 0;
    private int maxCandidateScroll = 0;
    private boolean mouseInTargetArea = false;
    private boolean mouseInCandidateArea = false;

    public SaoEquipmentScreen(Screen parent) {
        super(Component.m_237115_("gui.sao.equipment.title"));
        this.parent = parent;
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            m_7379_();
            return;
        }

        // These are cleared before anything is drawn, so a row or icon that has scrolled away
        // cannot keep receiving clicks.
        hoveredTarget = -1;
        hoveredInventorySlot = -1;
        mouseInTargetArea = false;
        mouseInCandidateArea = false;

        gfx.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x22000000);

        // The panel is at most 520 by 252 and keeps a 32 px margin on each side of smaller
        // windows. Its top never goes above y = 18.
        int panelW = Math.min(520, this.f_96543_ - 64);
        int panelH = Math.min(252, this.f_96544_ - 64);
        int panelX = (this.f_96543_ - panelW) / 2;
        int panelY = Math.max(18, (this.f_96544_ - panelH) / 2);
        int panelRight = panelX + panelW;
        int panelBottom = panelY + panelH;

        gfx.m_280509_(panelX, panelY, panelRight, panelBottom, 0xEAFBFBFB);
        gfx.m_280509_(panelX, panelY, panelRight, panelY + 2, GOLD);
        gfx.m_280509_(panelX, panelY + 22, panelRight, panelY + 23, 0x44000000);

        String title = I18n.m_118938_("gui.sao.equipment.title");
        gfx.m_280056_(this.f_96547_, title, panelX + 10, panelY + 8, DARK, false);
        String hint = fitText(I18n.m_118938_("gui.sao.equipment.hint_short"), panelW - 170);
        gfx.m_280056_(this.f_96547_, hint, panelRight - this.f_96547_.m_92895_(hint) - 10, panelY + 8, 0xFF777777, false);

        int contentTop = panelY + 36;
        int contentBottom = panelBottom - 14;
        int previewX = panelX + 12;
        int previewY = contentTop;
        int previewW = 128;
        int previewH = contentBottom - contentTop;
        gfx.m_280509_(previewX, previewY, previewX + previewW, previewY + previewH, 0xBB111111);
        // The preview is aimed at the mouse from a point near the head of the drawn model, 55 pixels
        // above its feet at scale 33, so the model turns to follow the cursor.
        InventoryScreen.m_274545_(
                gfx,
                previewX + previewW / 2,
                previewY + previewH - 10,
                33,
                previewX + previewW / 2 - mouseX,
                previewY + previewH - 10 - 55 - mouseY,
                player
        );

        int targetX = previewX + previewW + 16;
        // The list starts 6 px above contentTop, so its height is panelH - 44. At the full panelH
        // of 252 that is 208 px, more than the 140 px the rows need, so the list only scrolls when
        // the window is shorter than 248 px.
        int targetY = contentTop - 6;
        int targetW = 168;
        int targetBottom = contentBottom;
        renderTargetList(gfx, player, targetX, targetY, targetW, targetBottom, mouseX, mouseY);

        int candidateX = targetX + targetW + 16;
        int candidateRight = panelRight - 12;
        // This width only limits the heading text. The grid itself measures candidateRight -
        // candidateX.
        int candidateW = Math.max(64, candidateRight - candidateX);
        int candidateY = contentTop + 22;
        int candidateBottom = contentBottom;

        String availableTitle = fitText(I18n.m_118938_("gui.sao.equipment.available_short"), candidateW);
        gfx.m_280056_(this.f_96547_, availableTitle, candidateX, contentTop, DARK, false);

        renderCandidateGrid(gfx, player, candidateX, candidateY, candidateRight, candidateBottom, mouseX, mouseY);

        // The tooltip goes after super's drawing so it lies on top of the lists and any widgets.
        super.m_88315_(gfx, mouseX, mouseY, partialTick);

        if (hoveredTarget >= 0) {
            ItemStack stack = getEquippedStack(player, hoveredTarget);
            if (!stack.m_41619_()) {
                gfx.m_280153_(this.f_96547_, stack, mouseX, mouseY);
            }
        } else if (hoveredInventorySlot >= 0) {
            ItemStack stack = player.m_150109_().f_35974_.get(hoveredInventorySlot);
            if (!stack.m_41619_()) {
                gfx.m_280153_(this.f_96547_, stack, mouseX, mouseY);
            }
        }
    }

    private void renderTargetList(GuiGraphics gfx, Player player, int x, int y, int w, int bottom, int mouseX, int mouseY) {
        int slotH = 24;
        int gap = 5;
        int listH = Math.max(1, bottom - y);
        int contentH = TARGET_KEYS.length * slotH + (TARGET_KEYS.length - 1) * gap;
        // Rows need 5 * 24 + 4 * 5 = 140 px. With a 100 px list, the offset can reach 40.
        this.maxTargetScrollPx = Math.max(0, contentH - listH);
        if (targetScrollPx > maxTargetScrollPx) {
            targetScrollPx = maxTargetScrollPx;
        }
        if (targetScrollPx < 0) {
            targetScrollPx = 0;
        }
        // Read by the wheel handler to decide which list the wheel moves.
        this.mouseInTargetArea = mouseX >= x && mouseX <= x + w
                && mouseY >= y && mouseY <= bottom;

        // Every path through this method pairs m_280588_ with m_280618_ around the rows, and the
        // scrollbar is drawn after the pair.
        gfx.m_280588_(x, y, x + w, bottom);
        for (int i = 0; i < TARGET_KEYS.length; i++) {
            int slotY = y + i * (slotH + gap) - targetScrollPx;
            // Rows lying wholly above or below the list are skipped. Partly visible ones are drawn
            // and then cut off at the list edges.
            if (slotY + slotH < y || slotY > bottom) {
                continue;
            }
            renderTargetSlot(gfx, player, i, x, slotY, w, slotH, mouseX, mouseY, y, bottom);
        }
        gfx.m_280618_();
        if (maxTargetScrollPx > 0) {
            renderScrollbar(gfx, x + w - 3, y, bottom, targetScrollPx, maxTargetScrollPx);
        }
    }

    private void renderTargetSlot(
            GuiGraphics gfx,
            Player player,
            int target,
            int x,
            int y,
            int w,
            int h,
            int mouseX,
            int mouseY,
            int clipY,
            int clipBottom
    ) {
        // A row counts as hovered only while the cursor is also inside the list bounds, so the
        // hidden part of a partly scrolled row cannot be clicked.
        boolean visibleMouse = mouseY >= clipY && mouseY <= clipBottom;
        boolean selected = this.selectedTarget == target;
        boolean hovered = visibleMouse
                && mouseX >= x
                && mouseX <= x + w
                && mouseY >= y
                && mouseY <= y + h;
        if (hovered) {
            this.hoveredTarget = target;
        }

        gfx.m_280509_(x, y, x + w, y + h, selected ? 0xFFEBC252 : hovered ? 0xFFFFFFFF : LIGHT_GRAY);
        // The dark square is h px wide at the left edge of the row and holds the item icon or a
        // dash.
        gfx.m_280509_(x + 1, y + 1, x + h, y + h - 1, 0xFF2B2B2B);

        ItemStack stack = getEquippedStack(player, target);
        if (!stack.m_41619_()) {
            gfx.m_280480_(stack, x + 4, y + 4);
            gfx.m_280370_(this.f_96547_, stack, x + 4, y + 4);
        } else {
            gfx.m_280056_(this.f_96547_, "-", x + 10, y + 8, 0xFFAAAAAA, false);
        }

        int textX = x + h + 8;
        // Leaves the h px icon box, the 8 px text offset and a 6 px right margin.
        int maxTextW = w - h - 14;
        int textColor = selected ? 0xFF111111 : DARK;
        String label = fitText(I18n.m_118938_(TARGET_KEYS[target]), maxTextW);
        gfx.m_280056_(this.f_96547_, label, textX, y + 2, textColor, false);

        String status = stack.m_41619_()
                ? I18n.m_118938_("gui.sao.equipment.none")
                : I18n.m_118938_("gui.sao.equipment.right_click_remove_short");
        status = fitText(status, maxTextW);
        gfx.m_280056_(this.f_96547_, status, textX, y + 13, selected ? 0xFF4D3A00 : 0xFF777777, false);
    }

    private void renderCandidateGrid(GuiGraphics gfx, Player player, int x, int y, int right, int bottom, int mouseX, int mouseY) {
        // The list is rebuilt every frame from the current inventory, so stacks moved by a server
        // reply show up on the next draw.
        List<Integer> candidates = getCandidateSlots(player.m_150109_(), selectedTarget);
        int icon = 20;
        int gap = 5;
        int gridW = Math.max(icon, right - x);
        // Columns are 25 px apart and capped at four. A 168 px grid gives 168 / 25 = 6, which is
        // capped to 4. With a 180 px tall area there are 7 rows, for 28 visible icons.
        int cols = Math.max(1, Math.min(4, gridW / (icon + gap)));
        int rows = Math.max(1, (bottom - y) / (icon + gap));
        int visible = cols * rows;
        // The offset counts items, so each step shifts the grid by one icon and reflows the
        // columns. For example, 30 candidates with 28 visible allow offsets 0 to 2.
        this.maxCandidateScroll = Math.max(0, candidates.size() - visible);
        if (candidateScroll > maxCandidateScroll) {
            candidateScroll = maxCandidateScroll;
        }
        if (candidateScroll < 0) {
            candidateScroll = 0;
        }
        this.mouseInCandidateArea = mouseX >= x && mouseX <= right
                && mouseY >= y && mouseY <= bottom;

        gfx.m_280588_(x, y, right, bottom);
        if (candidates.isEmpty()) {
            String empty = fitText(I18n.m_118938_("gui.sao.equipment.empty_short"), gridW);
            gfx.m_280056_(this.f_96547_, empty, x, y + 7, 0xFF777777, false);
            gfx.m_280618_();
            return;
        }

        // The visible page runs from candidateScroll up to visible items past it, never beyond the
        // end of the list.
        int end = Math.min(candidates.size(), candidateScroll + visible);
        for (int index = candidateScroll; index < end; index++) {
            int local = index - candidateScroll;
            int invSlot = candidates.get(index);
            int col = local % cols;
            int row = local / cols;
            int itemX = x + col * (icon + gap);
            int itemY = y + row * (icon + gap);
            // Any icon that would cross the right or bottom edge is skipped rather than clipped.
            if (itemX + icon > right || itemY + icon > bottom) {
                continue;
            }
            boolean hovered = mouseX >= itemX
                    && mouseX <= itemX + icon
                    && mouseY >= itemY
                    && mouseY <= itemY + icon;
            if (hovered) {
                this.hoveredInventorySlot = invSlot;
            }
            gfx.m_280509_(itemX, itemY, itemX + icon, itemY + icon, hovered ? 0xFFEBC252 : LIGHT_GRAY);
            gfx.m_280509_(itemX + 1, itemY + 1, itemX + icon - 1, itemY + icon - 1, 0xFF2B2B2B);
            ItemStack stack = player.m_150109_().f_35974_.get(invSlot);
            gfx.m_280480_(stack, itemX + 2, itemY + 2);
            gfx.m_280370_(this.f_96547_, stack, itemX + 2, itemY + 2);
        }
        gfx.m_280618_();
        if (maxCandidateScroll > 0) {
            renderScrollbar(gfx, right - 3, y, bottom, candidateScroll, maxCandidateScroll);
        }
    }

    private void renderScrollbar(GuiGraphics gfx, int x, int y, int bottom, int value, int max) {
        // The thumb travels through h - thumbH px in proportion to value / max. For h = 100 the
        // thumb is 33 px tall, and value 20 of 40 places it 33 px below y. The track always spans
        // y to bottom, even where h is raised to 12.
        int h = Math.max(12, bottom - y);
        gfx.m_280509_(x, y, x + 2, bottom, 0x55333333);
        float progress = max <= 0 ? 0.0F : (float)value / max;
        int thumbH = Math.max(10, Math.min(h, h / 3));
        int thumbY = y + (int)((h - thumbH) * progress);
        gfx.m_280509_(x, thumbY, x + 2, thumbY + thumbH, GOLD);
    }

    /**
     * Returns text unchanged when it fits. Otherwise it drops one trailing character at a time
     * until the rest fits within maxWidth minus the width of "...", then appends the dots, which
     * may leave just "..." when maxWidth is small.
     */
    private String fitText(String text, int maxWidth) {
        if (text == null) {
            return "";
        }
        if (this.f_96547_.m_92895_(text) <= maxWidth) {
            return text;
        }
        String dots = "...";
        int target = Math.max(0, maxWidth - this.f_96547_.m_92895_(dots));
        String trimmed = text;
        while (!trimmed.isEmpty() && this.f_96547_.m_92895_(trimmed) > target) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed + dots;
    }

    /**
     * Target 4 reads entry 0 of f_35976_, targets 0 to 3 go through armorIndexForTarget into
     * f_35975_, and any other number yields the empty stack.
     */
    private ItemStack getEquippedStack(Player player, int target) {
        Inventory inv = player.m_150109_();
        if (target == 4) {
            return inv.f_35976_.get(0);
        }
        int armorIndex = armorIndexForTarget(target);
        if (armorIndex < 0) {
            return ItemStack.f_41583_;
        }
        return inv.f_35975_.get(armorIndex);
    }

    /**
     * Returns inventory indices in ascending order, using the same canEquipToTarget check that
     * PacketEquipmentAction provides.
     */
    private List<Integer> getCandidateSlots(Inventory inv, int target) {
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < inv.f_35974_.size(); i++) {
            ItemStack stack = inv.f_35974_.get(i);
            if (PacketEquipmentAction.canEquipToTarget(target, stack)) {
                slots.add(i);
            }
        }
        return slots;
    }

    // The armor list runs from boots (0) to helmet (3), the reverse of the target order.
    private static int armorIndexForTarget(int target) {
        return switch (target) {
            case 0 -> 3;
            case 1 -> 2;
            case 2 -> 1;
            case 3 -> 0;
            default -> -1;
        };
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Any button on a target row selects it and resets the grid offset, since the new target
        // has its own candidate list.
        if (this.hoveredTarget >= 0) {
            this.selectedTarget = this.hoveredTarget;
            this.candidateScroll = 0;
            ClientSaoSounds.playMove();
            // Button 1 also asks the server to clear the target, with -1 standing for no source
            // slot.
            if (button == 1) {
                NetworkHandler.sendToServer(new PacketEquipmentAction(this.selectedTarget, -1));
                ClientSaoSounds.playClick();
            }
            return true;
        }

        // Only button 0 equips from the grid. Other buttons fall through to super.
        if (button == 0 && this.hoveredInventorySlot >= 0) {
            NetworkHandler.sendToServer(new PacketEquipmentAction(this.selectedTarget, this.hoveredInventorySlot));
            ClientSaoSounds.playClick();
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Once the mouse is over a list that can scroll, the event is handled here. It returns
        // true only when the offset actually changed and does not fall back to super.
        if (this.mouseInTargetArea && this.maxTargetScrollPx > 0) {
            int previous = this.targetScrollPx;
            // Each wheel unit moves the list by 14 px, and a positive delta scrolls up. For
            // example, an offset of 20 with delta -1 becomes 34, clamped to the limit.
            this.targetScrollPx = (int)Math.max(0.0D, Math.min(this.maxTargetScrollPx, this.targetScrollPx - delta * 14.0D));
            return previous != this.targetScrollPx;
        }
        if (this.mouseInCandidateArea && this.maxCandidateScroll > 0) {
            int previous = this.candidateScroll;
            // The cast truncates fractional deltas. An offset of 3 with delta 0.5 gives 2.5, which
            // becomes 2.
            this.candidateScroll = (int)Math.max(0.0D, Math.min(this.maxCandidateScroll, this.candidateScroll - delta));
            return previous != this.candidateScroll;
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void m_7379_() {
        ClientSaoSounds.playBack();
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape goes back to the parent screen with the back sound.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
