/*
 * Draws a full-screen inventory panel: the 27 main slots (inventory indices 9–35) in three rows of
 * nine, a hotbar row (indices 0–8) below it, and header buttons that switch to the objects,
 * effects and, if enabled in the config, crafting screens. Each frame the draw pass records the
 * hovered slot and the button rectangles, and the mouse, tick and key handlers act on those
 * recorded values, so hit-testing always uses the layout from the last drawn frame. The screen
 * changes no items itself. Moves, one-item placements, gathering, use and drops are all sent to
 * the server as packets. A small set of fields (drag, right-hold, popup, drop prompt) forms the
 * interaction state that the handlers set and clear between them.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoSounds;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketInventoryCollectSame;
import DA.daswordartonmine.common.network.PacketInventoryDrop;
import DA.daswordartonmine.common.network.PacketInventoryMove;
import DA.daswordartonmine.common.network.PacketInventoryPlaceOne;
import DA.daswordartonmine.common.network.PacketInventoryUse;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

public class SaoInventoryScreen extends Screen {

    /**
     * Screen to return to on close; when null, closing switches to no screen.
     */
    private final Screen parent;
    /**
     * Inventory index under the cursor, or -1. It is reset at the start of every draw and set
     * while slots are drawn, so input handlers see the value from the most recent frame.
     */
    private int hoveredSlot = -1;
    /**
     * Top-left corner and size of the hovered slot, kept so a right-click popup can be placed
     * above it.
     */
    private int hoveredSlotX = 0;
    private int hoveredSlotY = 0;
    private int hoveredSlotSize = 0;

    /**
     * Index of the slot picked up by a left click, or -1. The item is shown at the cursor until a
     * second left click over a slot places it.
     */
    private int draggedSlot = -1;
    /**
     * Source slot for one-item placement while the right button is held, or -1 once it is
     * released.
     */
    private int rightHeldSlot = -1;
    /**
     * Time of the last one-item placement, used to space repeats 110 ms apart; 0 lets the next
     * placement go at once.
     */
    private long lastPlaceMs = 0L;

    /**
     * Header button rectangles are recomputed on every draw and read by the click handler.
     */
    private int objectsButtonX;
    private int objectsButtonY;
    private int objectsButtonW;
    private int objectsButtonH;

    private int effectsButtonX;
    private int effectsButtonY;
    private int effectsButtonW;
    private int effectsButtonH;

    private int craftingButtonX;
    private int craftingButtonY;
    private int craftingButtonW;
    private int craftingButtonH;

    /**
     * Slot whose use/drop popup is open, or -1. The popup position is clamped and written back by
     * the popup draw, and contextW/contextH hold its last drawn size for hit-testing.
     */
    private int contextSlot = -1;
    private int contextX;
    private int contextY;
    private int contextW;
    private int contextH;

    /**
     * Anchor of the drop-amount prompt, stored unclamped; the draw and the click handler apply the
     * same clamp.
     */
    private int dropInputX;
    private int dropInputY;
    private boolean askDropAmount = false;
    private EditBox amountBox;

    /**
     * Last left click on a filled slot, used to detect a second click within 350 ms.
     */
    private long lastLeftClickMs = 0L;
    private int lastLeftClickSlot = -1;

    /**
     * Colours are packed ARGB; PANEL's high byte is below FF, so the panel is slightly
     * translucent.
     */
    private static final int GOLD = 0xFFEBA601;
    private static final int BORDER = 0xFF2E2E2E;
    private static final int SLOT = 0xFF8F8F8F;
    private static final int SLOT_HOVER = 0xFFEBC252;
    private static final int PANEL = 0xEAFBFBFB;
    private static final int DARK = 0xFF3F3F3F;

    public SaoInventoryScreen(Screen parent) {
        super(Component.m_237115_("gui.sao.inventory.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The box position given here is a placeholder, since the prompt draw moves it next to the
        // prompt every frame.
        this.amountBox = new EditBox(this.f_96547_, f_96543_ / 2 - 38, f_96544_ / 2 + 6, 76, 18, Component.m_237113_(""));
        this.amountBox.m_94144_("1");
        // At most four characters, so together with the digit filter below an amount can never
        // exceed 9999.
        this.amountBox.m_94199_(4);
        this.amountBox.m_94153_(s -> s.matches("\\d*"));
        // The box stays hidden until the drop prompt opens it.
        this.amountBox.m_94194_(false);
    }

    /**
     * Draws in layers: backdrop, panel, header buttons, both slot grids, and then, at rising
     * depth, the popup, the drop prompt, the item being dragged and finally the tooltip. Slot
     * drawing fills hoveredSlot for this frame.
     */
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        Player player = Minecraft.m_91087_().f_91074_;
        // With no player there is no inventory to show, so the screen closes at once.
        if (player == null) {
            this.m_7379_();
            return;
        }
        hoveredSlot = -1;
        // Cancels a drag whose slot is out of range or has become empty since it was picked up, so
        // the reads below never draw a stale drag.
        if (draggedSlot >= 0 && (draggedSlot >= player.m_150109_().f_35974_.size()
                || player.m_150109_().f_35974_.get(draggedSlot).m_41619_())) {
            draggedSlot = -1;
        }

        // Faint translucent dimming over the whole screen behind the panel.
        g.m_280509_(0, 0, f_96543_, f_96544_, 0x22000000);

        int slotSize = 28;
        int gap = 3;
        // With 28 px slots and 3 px gaps, a row is 9*28+8*3 = 276 px wide and the main grid is
        // 3*28+2*3 = 90 px tall.
        int gridW = 9 * slotSize + 8 * gap;
        int mainGridH = 3 * slotSize + 2 * gap;
        int hotbarYGap = 10;
        // The panel is 276+40 = 316 px wide unless the screen is narrower. On a 480-wide screen,
        // panelW = min(430, 316) = 316 and panelX = 82.
        int panelW = Math.min(f_96543_ - 50, gridW + 40);
        int panelH = 176;
        int panelX = (f_96543_ - panelW) / 2;
        int panelY = Math.max(24, (f_96544_ - panelH) / 2);

        g.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, PANEL);
        g.m_280509_(panelX, panelY, panelX + panelW, panelY + 2, GOLD);
        g.m_280509_(panelX, panelY + 24, panelX + panelW, panelY + 25, 0x44000000);
        g.m_280056_(this.f_96547_, I18n.m_118938_("gui.sao.inventory.title"), panelX + 10, panelY + 9, DARK, false);

        objectsButtonW = 68;
        objectsButtonH = 18;
        effectsButtonW = 68;
        effectsButtonH = 18;
        craftingButtonW = 68;
        craftingButtonH = 18;
        // Buttons are laid out right to left, 6 px apart: effects against the right edge, then
        // objects, then crafting.
        effectsButtonX = panelX + panelW - effectsButtonW - 10;
        effectsButtonY = panelY + 5;
        objectsButtonX = effectsButtonX - objectsButtonW - 6;
        objectsButtonY = panelY + 5;
        craftingButtonX = objectsButtonX - craftingButtonW - 6;
        craftingButtonY = panelY + 5;
        // The crafting rectangle is always computed but only drawn here, and only clickable in the
        // click handler, when the config option is on.
        if (SaoConfig.ENABLE_SAO_CRAFTING_ACCESS.get()) {
            boolean hovCraft = inside(mouseX, mouseY, craftingButtonX, craftingButtonY, craftingButtonW, craftingButtonH);
            g.m_280509_(craftingButtonX, craftingButtonY, craftingButtonX + craftingButtonW, craftingButtonY + craftingButtonH, hovCraft ? 0xFFFFFFFF : 0xFFE8E8E8);
            String craftText = fitText(I18n.m_118938_("gui.sao.inventory.crafting"), craftingButtonW - 8);
            g.m_280056_(this.f_96547_, craftText, craftingButtonX + (craftingButtonW - this.f_96547_.m_92895_(craftText)) / 2, craftingButtonY + 5, DARK, false);
        }
        boolean hovObj = inside(mouseX, mouseY, objectsButtonX, objectsButtonY, objectsButtonW, objectsButtonH);
        g.m_280509_(objectsButtonX, objectsButtonY, objectsButtonX + objectsButtonW, objectsButtonY + objectsButtonH, hovObj ? 0xFFFFFFFF : 0xFFE8E8E8);
        String objText = fitText(I18n.m_118938_("gui.sao.inventory.objects"), objectsButtonW - 8);
        g.m_280056_(this.f_96547_, objText, objectsButtonX + (objectsButtonW - this.f_96547_.m_92895_(objText)) / 2, objectsButtonY + 5, DARK, false);
        boolean hovEffects = inside(mouseX, mouseY, effectsButtonX, effectsButtonY, effectsButtonW, effectsButtonH);
        g.m_280509_(effectsButtonX, effectsButtonY, effectsButtonX + effectsButtonW, effectsButtonY + effectsButtonH, hovEffects ? 0xFFFFFFFF : 0xFFE8E8E8);
        String effectsText = fitText(I18n.m_118938_("gui.sao.inventory.effects"), effectsButtonW - 8);
        g.m_280056_(this.f_96547_, effectsText, effectsButtonX + (effectsButtonW - this.f_96547_.m_92895_(effectsText)) / 2, effectsButtonY + 5, DARK, false);

        // The grid is centred in the panel and starts below the 25 px header band.
        int gridX = panelX + (panelW - gridW) / 2;
        int gridY = panelY + 36;
        Inventory inv = player.m_150109_();

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Each row maps to consecutive inventory indices. For example, row 1, column 4
                // gives 9+9+4 = 22.
                int invSlot = 9 + row * 9 + col;
                int x = gridX + col * (slotSize + gap);
                int y = gridY + row * (slotSize + gap);
                renderInventorySlot(g, inv, invSlot, x, y, slotSize, mouseX, mouseY);
            }
        }

        // The hotbar sits 10 px below the 90 px main grid, at gridY+100, and uses indices 0–8
        // directly.
        int hotbarY = gridY + mainGridH + hotbarYGap;
        for (int col = 0; col < 9; col++) {
            int x = gridX + col * (slotSize + gap);
            renderInventorySlot(g, inv, col, x, hotbarY, slotSize, mouseX, mouseY);
        }

        super.m_88315_(g, mouseX, mouseY, partialTick);

        // Each overlay is pushed forward in depth (500, 520, 540) so it draws over slot items and
        // over the overlays before it; the prompt suppresses both the popup and the drag image.
        if (contextSlot >= 0 && !askDropAmount) {
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(0.0F, 0.0F, 500.0F);
            renderContextMenu(g, inv, mouseX, mouseY);
            g.m_280168_().m_85849_();
        }

        if (askDropAmount) {
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(0.0F, 0.0F, 520.0F);
            renderDropInput(g, mouseX, mouseY, partialTick);
            g.m_280168_().m_85849_();
        }

        if (draggedSlot >= 0 && !askDropAmount) {
            ItemStack drag = inv.f_35974_.get(draggedSlot);
            if (!drag.m_41619_()) {
                g.m_280168_().m_85836_();
                g.m_280168_().m_252880_(0.0F, 0.0F, 540.0F);
                // The 16 px item is offset by 8 so it is centred on the cursor.
                g.m_280480_(drag, mouseX - 8, mouseY - 8);
                g.m_280370_(this.f_96547_, drag, mouseX - 8, mouseY - 8);
                g.m_280168_().m_85849_();
            }
        }

        // The tooltip only shows when no drag, popup or prompt is active.
        if (hoveredSlot >= 0 && draggedSlot < 0 && contextSlot < 0 && !askDropAmount) {
            ItemStack stack = inv.f_35974_.get(hoveredSlot);
            if (!stack.m_41619_()) {
                g.m_280153_(this.f_96547_, stack, mouseX, mouseY);
            }
        }
    }

    /**
     * Draws one slot and records it as hovered if the cursor is inside it. Slots are 3 px apart,
     * so even with inclusive edges at most one slot matches per frame.
     */
    private void renderInventorySlot(GuiGraphics g, Inventory inv, int invSlot, int x, int y, int size, int mouseX, int mouseY) {
        boolean hov = inside(mouseX, mouseY, x, y, size, size);
        if (hov) {
            hoveredSlot = invSlot;
            hoveredSlotX = x;
            hoveredSlotY = y;
            hoveredSlotSize = size;
        }
        g.m_280509_(x, y, x + size, y + size, BORDER);
        g.m_280509_(x + 2, y + 2, x + size - 2, y + size - 2, hov ? SLOT_HOVER : SLOT);
        // The slot being dragged is drawn greyed and empty, because its item follows the cursor
        // instead.
        if (draggedSlot == invSlot) {
            g.m_280509_(x + 2, y + 2, x + size - 2, y + size - 2, 0x88777777);
        } else {
            ItemStack stack = inv.f_35974_.get(invSlot);
            if (!stack.m_41619_()) {
                g.m_280480_(stack, x + 6, y + 6);
                g.m_280370_(this.f_96547_, stack, x + 6, y + 6);
            }
        }
    }

    /**
     * Draws the use/drop popup for contextSlot and closes it if that stack has emptied. The use
     * row appears only when canUse holds; that same test is repeated in the click handlers, and
     * all of them must agree so that the rows line up.
     */
    private void renderContextMenu(GuiGraphics g, Inventory inv, int mouseX, int mouseY) {
        ItemStack stack = inv.f_35974_.get(contextSlot);
        if (stack.m_41619_()) {
            contextSlot = -1;
            return;
        }
        boolean canUse = stack.m_41614_() || stack.m_41720_() instanceof BlockItem;
        contextW = 84;
        // 42 px fits two 14 px rows (4 + 14 + 4 + 14 + 6), and 24 px fits only the drop row.
        contextH = canUse ? 42 : 24;
        // Clamping keeps the popup at least 4 px inside the screen, and the clamped position is
        // stored back so handleContextClick tests the same rectangles.
        int x = clamp(contextX, 4, f_96543_ - contextW - 4);
        int y = clamp(contextY, 4, f_96544_ - contextH - 4);
        contextX = x;
        contextY = y;
        g.m_280509_(x, y, x + contextW, y + contextH, 0xEEFBFBFB);
        g.m_280509_(x, y, x + contextW, y + 1, GOLD);

        int rowY = y + 4;
        if (canUse) {
            boolean hovUse = inside(mouseX, mouseY, x + 4, rowY, contextW - 8, 14);
            g.m_280509_(x + 4, rowY, x + contextW - 4, rowY + 14, hovUse ? SLOT_HOVER : 0);
            g.m_280056_(this.f_96547_, I18n.m_118938_("gui.sao.inventory.use"), x + 7, rowY + 3, DARK, false);
            rowY += 18;
        }
        boolean hovDrop = inside(mouseX, mouseY, x + 4, rowY, contextW - 8, 14);
        g.m_280509_(x + 4, rowY, x + contextW - 4, rowY + 14, hovDrop ? SLOT_HOVER : 0);
        g.m_280056_(this.f_96547_, I18n.m_118938_("gui.sao.inventory.drop"), x + 7, rowY + 3, DARK, false);
    }

    /**
     * Draws the drop-amount prompt with its number box and OK/cancel buttons. The button
     * rectangles must match the ones tested in the click handler.
     */
    private void renderDropInput(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int w = 150;
        int h = 78;
        int x = clamp(dropInputX, 4, f_96543_ - w - 4);
        int y = clamp(dropInputY, 4, f_96544_ - h - 4);
        g.m_280509_(x, y, x + w, y + h, 0xEEFBFBFB);
        g.m_280509_(x, y, x + w, y + 2, GOLD);
        g.m_280056_(this.f_96547_, I18n.m_118938_("gui.sao.inventory.drop_amount"), x + 10, y + 10, DARK, false);
        // With a 76 px box at x+37, the margins are 37 px on each side of the 150 px prompt, so
        // the box is centred.
        amountBox.m_252865_(x + 37);
        amountBox.m_253211_(y + 30);
        amountBox.m_93674_(76);
        amountBox.m_94194_(true);
        amountBox.m_88315_(g, mouseX, mouseY, partialTick);
        int okX = x + 10;
        int okY = y + 54;
        int cancelX = x + 80;
        int cancelY = y + 54;
        g.m_280509_(okX, okY, okX + 54, okY + 16, inside(mouseX, mouseY, okX, okY, 54, 16) ? SLOT_HOVER : 0xFFE8E8E8);
        g.m_280509_(cancelX, cancelY, cancelX + 60, cancelY + 16, inside(mouseX, mouseY, cancelX, cancelY, 60, 16) ? 0xFFFFC2C2 : 0xFFE8E8E8);
        g.m_280056_(this.f_96547_, "OK", okX + 20, okY + 5, DARK, false);
        g.m_280056_(this.f_96547_, I18n.m_118938_("gui.sao.inventory.cancel"), cancelX + 8, cancelY + 5, DARK, false);
    }

    /**
     * Runs on each tick, repeating one-item placements from rightHeldSlot into the hovered slot.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        // Holding the right button over other slots keeps placing one item at a time
        if (rightHeldSlot >= 0 && hoveredSlot >= 0 && rightHeldSlot != hoveredSlot) {
            ItemStack from = Minecraft.m_91087_().f_91074_.m_150109_().f_35974_.get(rightHeldSlot);
            // A placement needs at least two items in the source, so one always stays behind.
            // Staying over the same target keeps adding one every 110 ms.
            if (!from.m_41619_() && from.m_41613_() > 1 && System.currentTimeMillis() - lastPlaceMs >= 110) {
                NetworkHandler.sendToServer(new PacketInventoryPlaceOne(rightHeldSlot, hoveredSlot));
                lastPlaceMs = System.currentTimeMillis();
            }
        }
    }

    /**
     * Handles clicks in priority order: drop prompt, popup, header buttons, drag, then slot
     * clicks.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // While the prompt is open it takes every click. OK sends the parsed amount for the
        // popup's slot, cancel just closes, and other clicks go to the default handling so the box
        // can take them.
        if (askDropAmount) {
            int w = 150;
            int h = 78;
            int x = clamp(dropInputX, 4, f_96543_ - w - 4);
            int y = clamp(dropInputY, 4, f_96544_ - h - 4);
            if (button == 0 && inside(mouseX, mouseY, x + 10, y + 54, 54, 16)) {
                int amount = parseAmount();
                if (contextSlot >= 0) {
                    NetworkHandler.sendToServer(new PacketInventoryDrop(contextSlot, amount));
                }
                closeDropInput();
                return true;
            }
            if (button == 0 && inside(mouseX, mouseY, x + 80, y + 54, 60, 16)) {
                closeDropInput();
                return true;
            }
            // Nothing falls through to the slot logic below while the prompt is open.
            return super.m_6375_(mouseX, mouseY, button);
        }

        // Any click that misses the popup rows closes it, then goes on to the header buttons
        // and the normal slot handling.
        if (contextSlot >= 0) {
            if (button == 0 && handleContextClick(mouseX, mouseY)) {
                return true;
            }
            contextSlot = -1;
        }

        // The crafting button is tested only when the config option is on, matching whether it is
        // drawn.
        if (button == 0 && SaoConfig.ENABLE_SAO_CRAFTING_ACCESS.get() && inside(mouseX, mouseY, craftingButtonX, craftingButtonY, craftingButtonW, craftingButtonH)) {
            ClientSaoSounds.playClick();
            Player player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                f_96541_.m_91152_(new SaoCraftingScreen(player, this));
            }
            return true;
        }

        if (button == 0 && inside(mouseX, mouseY, objectsButtonX, objectsButtonY, objectsButtonW, objectsButtonH)) {
            ClientSaoSounds.playClick();
            f_96541_.m_91152_(new SaoObjectsScreen(this));
            return true;
        }
        if (button == 0 && inside(mouseX, mouseY, effectsButtonX, effectsButtonY, effectsButtonW, effectsButtonH)) {
            ClientSaoSounds.playClick();
            f_96541_.m_91152_(new SaoEffectsScreen(this));
            return true;
        }

        // The first click of a double click has started a drag from the same slot, so a quick
        // second click there skips the drop and reaches the gathering below.
        boolean secondClick = button == 0 && hoveredSlot == lastLeftClickSlot && System.currentTimeMillis() - lastLeftClickMs <= 350;
        if (draggedSlot >= 0 && !secondClick) {
            if (button == 0) {
                // A left click away from every slot keeps the drag and is consumed. Clicking the
                // dragged slot itself just puts the item back without a packet.
                if (hoveredSlot >= 0) {
                    if (hoveredSlot != draggedSlot) {
                        NetworkHandler.sendToServer(new PacketInventoryMove(draggedSlot, hoveredSlot));
                    }
                    draggedSlot = -1;
                    ClientSaoSounds.playClick();
                }
                return true;
            }
            // A right click while dragging places one item at once and arms the tick repeat for as
            // long as the button stays held.
            if (button == 1) {
                rightHeldSlot = draggedSlot;
                if (hoveredSlot >= 0 && hoveredSlot != draggedSlot) {
                    NetworkHandler.sendToServer(new PacketInventoryPlaceOne(draggedSlot, hoveredSlot));
                    lastPlaceMs = System.currentTimeMillis();
                }
                return true;
            }
        }

        if (hoveredSlot >= 0) {
            ItemStack stack = Minecraft.m_91087_().f_91074_.m_150109_().f_35974_.get(hoveredSlot);
            if (button == 0 && !stack.m_41619_()) {
                long now = System.currentTimeMillis();
                // A quick second click on the same slot gathers matching stacks into it
                if (lastLeftClickSlot == hoveredSlot && now - lastLeftClickMs <= 350) {
                    NetworkHandler.sendToServer(new PacketInventoryCollectSame(hoveredSlot));
                    draggedSlot = -1;
                    lastLeftClickSlot = -1;
                    lastLeftClickMs = 0L;
                    ClientSaoSounds.playClick();
                    return true;
                }
                // The first left click picks the stack up, closes any popup and records the time
                // and slot for double-click detection.
                draggedSlot = hoveredSlot;
                contextSlot = -1;
                lastLeftClickSlot = hoveredSlot;
                lastLeftClickMs = now;
                ClientSaoSounds.playClick();
                return true;
            }
            // A right click on a filled slot opens the popup and also makes the slot the
            // right-hold source, so dragging over other slots with the button held spreads items
            // one at a time.
            if (button == 1 && !stack.m_41619_()) {
                contextSlot = hoveredSlot;
                boolean canUse = stack.m_41614_() || stack.m_41720_() instanceof BlockItem;
                int popupW = 84;
                int popupH = canUse ? 42 : 24;
                // The popup is centred on the slot and placed 8 px above it. For example, a slot
                // at x=100 gives 100+14-42 = 72 before clamping, and a slot near the top is pushed
                // down to y=4.
                contextX = clamp(hoveredSlotX + hoveredSlotSize / 2 - popupW / 2, 4, f_96543_ - popupW - 4);
                contextY = hoveredSlotY - popupH - 8;
                if (contextY < 4) contextY = 4;
                rightHeldSlot = hoveredSlot;
                lastPlaceMs = 0L;
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Acts on a left click inside the open popup and returns false when the click hits no row. Use
     * sends a packet and closes the popup. Drop opens the amount prompt above the popup, reset to
     * 1 and focused.
     */
    private boolean handleContextClick(double mouseX, double mouseY) {
        ItemStack stack = Minecraft.m_91087_().f_91074_.m_150109_().f_35974_.get(contextSlot);
        boolean canUse = stack.m_41614_() || stack.m_41720_() instanceof BlockItem;
        int rowY = contextY + 4;
        if (canUse && inside(mouseX, mouseY, contextX + 4, rowY, contextW - 8, 14)) {
            NetworkHandler.sendToServer(new PacketInventoryUse(contextSlot));
            contextSlot = -1;
            ClientSaoSounds.playClick();
            return true;
        }
        // Without a use row, the drop row moves up into the first row's place.
        if (canUse) {
            rowY += 18;
        }
        if (inside(mouseX, mouseY, contextX + 4, rowY, contextW - 8, 14)) {
            askDropAmount = true;
            int inputW = 150;
            int inputH = 78;
            dropInputX = clamp(contextX + contextW / 2 - inputW / 2, 4, f_96543_ - inputW - 4);
            dropInputY = contextY - inputH - 8;
            if (dropInputY < 4) dropInputY = 4;
            amountBox.m_94194_(true);
            amountBox.m_94144_("1");
            amountBox.m_93692_(true);
            m_7522_(amountBox);
            ClientSaoSounds.playClick();
            return true;
        }
        return false;
    }

    /**
     * A left release during a drag is consumed, so the drag continues until the next left click.
     * Any right release ends the held one-item placement.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0 && draggedSlot >= 0) {
            return true;
        }
        if (button == 1) {
            rightHeldSlot = -1;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Returns the typed amount, at least 1. An empty box makes parsing throw and gives 1, and "0"
     * also gives 1.
     */
    private int parseAmount() {
        try {
            return Math.max(1, Integer.parseInt(amountBox.m_94155_()));
        } catch (Exception ignored) {
            return 1;
        }
    }

    /**
     * Resets the prompt and also clears contextSlot, so the popup does not reappear afterwards.
     */
    private void closeDropInput() {
        askDropAmount = false;
        amountBox.m_94194_(false);
        amountBox.m_93692_(false);
        dropInputY = 0;
        dropInputX = 0;
        contextSlot = -1;
        m_7522_(null);
    }

    /**
     * Edges are inclusive, so a w-wide rectangle matches w+1 pixel columns.
     */
    private boolean inside(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * If max is below min, the result is min; on very small screens this pins popups at 4 px.
     */
    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Drops characters from the end until the text plus "..." fits. For example, with maxWidth 60
     * and an ellipsis measuring 9, text is cut until it is at most 51 wide. Null gives "", and
     * text that already fits is returned unchanged.
     */
    private String fitText(String text, int maxWidth) {
        if (text == null) return "";
        if (this.f_96547_.m_92895_(text) <= maxWidth) return text;
        String ellipsis = "...";
        int target = Math.max(0, maxWidth - this.f_96547_.m_92895_(ellipsis));
        String trimmed = text;
        while (!trimmed.isEmpty() && this.f_96547_.m_92895_(trimmed) > target) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed + ellipsis;
    }

    /**
     * Closing returns to the parent screen if one was given.
     */
    @Override
    public void m_7379_() {
        if (parent != null) {
            f_96541_.m_91152_(parent);
        } else {
            f_96541_.m_91152_(null);
        }
    }

    /**
     * While the prompt is open, the box gets first chance at every key.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (askDropAmount && amountBox.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Ctrl+A drops the whole stack under the cursor (or the dragged one)
        if (!askDropAmount && keyCode == GLFW.GLFW_KEY_A && m_96637_()) {
            // The hovered slot takes precedence over the dragged one; the whole current count is
            // sent.
            int targetSlot = hoveredSlot >= 0 ? hoveredSlot : (draggedSlot >= 0 ? draggedSlot : -1);
            if (targetSlot >= 0) {
                ItemStack stack = Minecraft.m_91087_().f_91074_.m_150109_().f_35974_.get(targetSlot);
                if (!stack.m_41619_()) {
                    NetworkHandler.sendToServer(new PacketInventoryDrop(targetSlot, stack.m_41613_()));
                    contextSlot = -1;
                    askDropAmount = false;
                    draggedSlot = -1;
                    ClientSaoSounds.playClick();
                    return true;
                }
            }
        }
        // Escape, or the key from the options field read here, first closes an open prompt; only
        // when none is open does it leave the screen.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == Minecraft.m_91087_().f_91066_.f_92092_.getKey().m_84873_()) {
            if (askDropAmount) {
                closeDropInput();
                return true;
            }
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Typed characters go to the box while the prompt is open, where its filter accepts only
     * digits.
     */
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (askDropAmount && amountBox.m_5534_(codePoint, modifiers)) {
            return true;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
