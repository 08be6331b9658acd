/*
 * Draws a full-screen chat overlay: a column of five icons, a panel with two tabs, a message list
 * and an input line, and an online-player list on the right. m_7856_ computes all layout fields
 * and fills the player list, m_88315_ draws from them and records the hovered icon, and m_6375_
 * repeats the same geometry to decide what a click hit. Clicking a player selects them and focuses
 * the input, typed characters collect in inputText, and Enter sends them as a /msg command and
 * adds the line to this screen's own message list. The chosen tab changes only which label is
 * highlighted; the message list is drawn the same for both.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoSounds;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import org.lwjgl.glfw.GLFW;

public class SaoChatScreen extends Screen {

    /**
     * Builds a mod resource under textures/gui/, e.g. "icons/ringed_man.png" becomes
     * daswordartonmine:textures/gui/icons/ringed_man.png.
     */
    private static ResourceLocation tex(String p) { return new ResourceLocation("daswordartonmine", "textures/gui/" + p); }

    /**
     * Parallel to ICONS_ON: index i in both arrays is the same icon slot, drawn top to bottom.
     */
    private static final ResourceLocation[] ICONS_OFF = {
            tex("icons/ringed_man.png"),
            tex("icons/ringed_men.png"),
            tex("icons/ringed_message.png"),
            tex("icons/ringed_location.png"),
            tex("icons/ringed_config.png"),
    };
    private static final ResourceLocation[] ICONS_ON = {
            tex("icons/ringed_man_on.png"),
            tex("icons/ringed_men_on.png"),
            tex("icons/ringed_message_on.png"),
            tex("icons/ringed_location_on.png"),
            tex("icons/ringed_config_on.png"),
    };

    /**
     * These indices match the order of tabNames in both the drawing and the click code.
     */
    private static final int TAB_FRIENDS = 0;
    private static final int TAB_SYSTEM = 1;

    private int activeTab = TAB_FRIENDS;
    private final List<String> onlinePlayers = new ArrayList<>();
    /**
     * The index only drives the highlight in the list; sending uses selectedFriendName, which is
     * set at the same time.
     */
    private int selectedFriend = -1;
    private String selectedFriendName = null;
    private final List<ChatMessage> messages = new ArrayList<>();
    private String inputText = "";
    private boolean inputFocused = false;

    /**
     * Set in m_7856_ and read by both drawing and click handling, so those two must agree on them.
     */
    private int iconSize, iconX, iconStartY;
    private int panelX, panelY, panelW, panelH;
    private int friendPanelX, friendPanelW;
    /**
     * Rises by 0.06 per tick and is clamped, so starting from 0 it reaches 1 on the 17th tick.
     */
    private float anim = 0f;

    /**
     * Rewritten on every frame by m_88315_; the click handler trusts the value from the last drawn
     * frame.
     */
    private int hovIcon = -1;

    private record ChatMessage(String from, String text, long time) {}

    public SaoChatScreen() { super(Component.m_237119_()); }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        anim = 0f;
        // The player list is rebuilt on every init, so it reflects players online when the screen
        // was opened or re-initialised.
        refreshPlayerList();
        iconSize = 48;
        iconX = 30;
        // Five 48 px icons with 8 px gaps take 280 px; on a 480 px tall screen the column starts
        // at y 100.
        int totalIconH = 5 * (iconSize + 8);
        iconStartY = (f_96544_ - totalIconH) / 2;

        int contentX = iconX + iconSize + 30;
        int contentW = f_96543_ - contentX - 30;
        // On an 854 x 480 screen: contentX 108, contentW 716, friendPanelW min(160, 238) = 160,
        // friendPanelX 664, panelW 546, panelY 72, panelH 336.
        friendPanelW = Math.min(160, contentW / 3);
        friendPanelX = contentX + contentW - friendPanelW;
        panelX = contentX;
        panelY = (int)(f_96544_ * 0.15f);
        panelW = contentW - friendPanelW - 10;
        panelH = (int)(f_96544_ * 0.7f);

        // Adding the welcome line only when the list is empty keeps a later init call from adding
        // a second one.
        if (messages.isEmpty()) {
            messages.add(new ChatMessage("System", I18n.m_118938_("gui.sao.chat.welcome"), System.currentTimeMillis()));
        }
    }

    private void refreshPlayerList() {
        onlinePlayers.clear();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91403_() != null) {
            for (PlayerInfo info : mc.m_91403_().m_105142_()) {
                String name = info.m_105312_().getName();
                // The local player's own name is left out of the list of people to message.
                if (!name.equals(mc.f_91074_.m_7755_().getString()))
                    onlinePlayers.add(name);
            }
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        if (anim < 1f) anim = Math.min(1f, anim + 0.06f);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float pt) {
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0xBB000000);
        RenderSystem.enableBlend();

        // Reset first so that, if the mouse leaves the icons, the click handler sees -1 instead of
        // an old index.
        hovIcon = -1;
        for (int i = 0; i < 5; i++) {
            int iy = iconStartY + i * (iconSize + 8);
            boolean hov = mouseX >= iconX && mouseX <= iconX + iconSize && mouseY >= iy && mouseY <= iy + iconSize;
            boolean active = (i == 2); // Message tab - always active
            if (hov) hovIcon = i;
            ResourceLocation ico = (active || hov) ? ICONS_ON[i] : ICONS_OFF[i];
            // The 200 x 200 source texture is scaled down to the 48 px icon square.
            gfx.m_280411_(ico, iconX, iy, iconSize, iconSize, 0, 0, 200, 200, 200, 200);
        }

        gfx.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xFFF8F8F8);
        gfx.m_280509_(panelX, panelY, panelX + panelW, panelY + 1, 0xFFDDDDDD);
        int tabH = 20, tabY = panelY + 4;
        String[] tabNames = { I18n.m_118938_("gui.sao.chat.friends"), I18n.m_118938_("gui.sao.chat.system") };
        int tabX = panelX + 10;
        for (int i = 0; i < 2; i++) {
            // Tab labels are cut to 92 pixels when drawn, and the click handler measures the same
            // cut labels.
            String shownTab = fitText(tabNames[i], 92);
            // Width is the label plus 8 px padding on each side; the next tab starts 4 px after
            // this one ends.
            int tw = f_96547_.m_92895_(shownTab) + 16;
            boolean hovTab = mouseX >= tabX && mouseX <= tabX + tw && mouseY >= tabY && mouseY <= tabY + tabH;
            boolean act = activeTab == i;

            if (act) {
                gfx.m_280056_(f_96547_, shownTab, tabX + 8, tabY + 5, 0xFFEBA601, false);
                gfx.m_280509_(tabX, tabY + tabH - 2, tabX + tw, tabY + tabH, 0xFFEBA601);
            } else {
                gfx.m_280056_(f_96547_, shownTab, tabX + 8, tabY + 5, hovTab ? 0xFF666666 : 0xFF999999, false);
            }
            tabX += tw + 4;
        }
        gfx.m_280509_(panelX, panelY + tabH + 8, panelX + panelW, panelY + tabH + 9, 0xFFDDDDDD);

        int msgAreaY = panelY + tabH + 12;
        int msgY = msgAreaY;
        // Only the newest messages that fit above the input bar are drawn, oldest first.
        int skip = messages.size() - (panelY + panelH - 36 - msgAreaY) / 12;
        for (ChatMessage msg : messages) {
            if (skip-- > 0) continue;
            if (msgY + 12 > panelY + panelH - 36) break;
            boolean isSystem = msg.from.equals("System");
            int msgColor = isSystem ? 0xFF999999 : 0xFF333333;
            String line = isSystem ? "[System] " + msg.text : msg.from + ": " + msg.text;
            line = fitText(line, panelW - 16);
            gfx.m_280056_(f_96547_, line, panelX + 8, msgY, msgColor, false);
            msgY += 12;
        }

        int inputY = panelY + panelH - 28;
        gfx.m_280509_(panelX, inputY, panelX + panelW, inputY + 24, 0xFFE0E0E0);
        // Without a selected player the line shows only the "to none" label and hides any typed
        // text; with one, a trailing underscore marks focus.
        String inputLabel = selectedFriendName != null ? I18n.m_118938_("gui.sao.chat.to") + " " + selectedFriendName + " > " + inputText + (inputFocused ? "_" : "") : I18n.m_118938_("gui.sao.chat.to") + " " + I18n.m_118938_("gui.sao.chat.none");
        inputLabel = fitText(inputLabel, panelW - 12);
        gfx.m_280056_(f_96547_, inputLabel, panelX + 6, inputY + 7, 0xFF444444, false);

        int fpY = panelY;
        gfx.m_280509_(friendPanelX, fpY, friendPanelX + friendPanelW, fpY + panelH, 0xFFF8F8F8);
        gfx.m_280509_(friendPanelX, fpY, friendPanelX + 1, fpY + panelH, 0xFFDDDDDD);
        gfx.m_280056_(f_96547_, I18n.m_118938_("gui.sao.chat.friends"), friendPanelX + 8, fpY + 6, 0xFFEBA601, false);
        gfx.m_280509_(friendPanelX + 4, fpY + 18, friendPanelX + friendPanelW - 4, fpY + 19, 0xFFEBA601);

        // Rows are 16 px apart but their hover box is 14 px tall, leaving a 2 px gap between them.
        int fy = fpY + 24;
        for (int i = 0; i < onlinePlayers.size(); i++) {
            boolean sel = i == selectedFriend;
            boolean hov = mouseX >= friendPanelX && mouseX <= friendPanelX + friendPanelW && mouseY >= fy && mouseY <= fy + 14;
            int nameColor = sel ? 0xFFEBA601 : (hov ? 0xFF555555 : 0xFF333333);
            if (sel) gfx.m_280509_(friendPanelX + 2, fy - 1, friendPanelX + friendPanelW - 2, fy + 13, 0x22EBA601);

            String shownName = fitText(onlinePlayers.get(i), friendPanelW - 18);
            gfx.m_280056_(f_96547_, shownName, friendPanelX + 10, fy + 2, nameColor, false);
            fy += 16;
            if (fy > fpY + panelH - 10) break;
        }

        RenderSystem.disableBlend();
    }

    /**
     * Returns "" for null and the text unchanged if it fits; otherwise it drops one trailing
     * character at a time until the text fits maxWidth minus the width of "...", then appends
     * "...", so a maxWidth narrower than "..." yields just "...".
     */
    private String fitText(String text, int maxWidth) {
        if (text == null) return "";
        if (f_96547_.m_92895_(text) <= maxWidth) return text;
        String ellipsis = "...";
        int target = Math.max(0, maxWidth - f_96547_.m_92895_(ellipsis));
        String out = text;
        while (!out.isEmpty() && f_96547_.m_92895_(out) > target) {
            out = out.substring(0, out.length() - 1);
        }
        return out + ellipsis;
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Only the left button is handled here; other buttons go straight to the parent.
        if (btn != 0) return super.m_6375_(mx, my, btn);

        // Icon clicks (any icon other than the message one closes the screen)
        if (hovIcon >= 0 && hovIcon != 2) {
            ClientSaoSounds.playBack();
            m_7379_();
            return true;
        }

        // Top tabs
        int tabY = panelY + 4, tabH = 20, tabX = panelX + 10;
        String[] tabNames = {I18n.m_118938_("gui.sao.chat.friends"), I18n.m_118938_("gui.sao.chat.system")};
        for (int i = 0; i < 2; i++) {
            int tw = f_96547_.m_92895_(fitText(tabNames[i], 92)) + 16;
            if (mx >= tabX && mx <= tabX + tw && my >= tabY && my <= tabY + tabH) {
                // The sound plays only when the tab changes, but a click on the current tab is
                // still consumed.
                if (activeTab != i) {
                    activeTab = i;
                    ClientSaoSounds.playMove();
                }
                return true;
            }
            tabX += tw + 4;
        }

        // Friend panel clicks
        for (int i = 0; i < onlinePlayers.size(); i++) {
            // Rows stop near the panel bottom, where drawing stops.
            int fy = panelY + 24 + i * 16;
            // Same cutoff as the drawing loop, so rows that were not drawn cannot be clicked.
            if (fy > panelY + panelH - 10) break;
            if (mx >= friendPanelX && mx <= friendPanelX + friendPanelW && my >= fy && my <= fy + 14) {
                selectedFriend = i;
                selectedFriendName = onlinePlayers.get(i);
                // Picking a player also focuses the input so typing can start at once.
                inputFocused = true;
                ClientSaoSounds.playClick();
                return true;
            }
        }

        // Input click
        int inputY = panelY + panelH - 28;
        if (mx >= panelX && mx <= panelX + panelW && my >= inputY && my <= inputY + 24) {
            inputFocused = true;
            return true;
        }

        // Any left click that hits none of the areas above drops input focus.
        inputFocused = false;
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape always closes the screen, even when the input has focus.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { ClientSaoSounds.playBack(); m_7379_(); return true; }
        // While the input has focus every key is consumed here, so the parent never sees it;
        // Backspace on empty text and Enter without a player or text do nothing.
        if (inputFocused) {
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !inputText.isEmpty()) {
                inputText = inputText.substring(0, inputText.length() - 1);
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_ENTER && selectedFriendName != null && !inputText.isEmpty()) {
                sendMessage();
                return true;
            }
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        // Characters below 32 (control characters) are ignored, and nothing is typed unless the
        // input has focus.
        if (inputFocused && c >= 32) { inputText += c; return true; }
        return super.m_5534_(c, modifiers);
    }

    private void sendMessage() {
        if (selectedFriendName == null || inputText.isEmpty()) return;
        Minecraft mc = Minecraft.m_91087_();
        String cmd = "/msg " + selectedFriendName + " " + inputText;
        if (mc.f_91074_ != null) {
            // The "/msg name text" string has its leading slash removed before it is passed to the
            // connection.
            mc.f_91074_.f_108617_.m_246623_(cmd.substring(1));
        }
        // The sent line is added locally under the player's own name; these messages live only in
        // this screen instance.
        messages.add(new ChatMessage(mc.f_91074_.m_7755_().getString(), inputText, System.currentTimeMillis()));
        ClientSaoSounds.playClick();
        // Only the text is cleared; the selected player stays, so further messages go to the same
        // person.
        inputText = "";
    }

    @Override public boolean m_7043_() { return false; }
}
