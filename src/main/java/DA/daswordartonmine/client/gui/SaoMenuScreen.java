/*
 * Draws and drives an in-game menu screen with three parts: a centred column of five category ring
 * icons, a column of submenu rows beside the selected icon, and, for category 0, a profile panel
 * showing the player model and stats. Each frame the render method recomputes the layout under a
 * 0.62 scale, records which icon or row is under the cursor in hovCat and hovSub, and draws the
 * rows that getSubs builds from selCat, subView and live ClientSaoData values. A click reads that
 * stored hover state and either switches category or passes the row's action string to doAction.
 * doAction runs a command, opens a prefilled chat, changes subView, opens another screen, flips a
 * config value or sends a skill-point packet. openProgress and subProgress grow in m_86600_ and
 * drive the staggered slide and fade animations, and mouse movement over empty space turns the
 * player's camera.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.client.ClientSaoSounds;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketSpendSkillPoint;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import org.lwjgl.glfw.GLFW;

/**
 * Main menu: profile panel, category ring icons and their submenus.
 */
public class SaoMenuScreen extends Screen {
    /**
     * Builds a texture location in the daswordartonmine namespace under textures/gui/, so callers
     * pass only the part after that folder.
     */
    private static ResourceLocation tex(String path) {
        return new ResourceLocation("daswordartonmine", "textures/gui/" + path);
    }

    /**
     * Ring icons indexed by category number, in the same order as the getSubs cases: 0 stats, 1
     * social, 2 messages, 3 location, 4 settings. The render loop is fixed at five icons, so this
     * array must keep five entries.
     */
    private static final ResourceLocation[] CAT_ICO = {
        tex("icons/ringed_man.png"),
        tex("icons/ringed_men.png"),
        tex("icons/ringed_message.png"),
        tex("icons/ringed_location.png"),
        tex("icons/ringed_config.png")
    };
    /**
     * Highlighted variants in the same order as CAT_ICO; shown for the selected category and for
     * the one under the cursor.
     */
    private static final ResourceLocation[] CAT_ICO_ON = {
        tex("icons/ringed_man_on.png"),
        tex("icons/ringed_men_on.png"),
        tex("icons/ringed_message_on.png"),
        tex("icons/ringed_location_on.png"),
        tex("icons/ringed_config_on.png")
    };
    /**
     * Normal and highlighted texture pairs for submenu rows; several rows share a pair, for
     * example the stat rows reuse the skills and equipment icons.
     */
    private static final ResourceLocation SI_SKILLS      = tex("under_icons/skills.png");
    private static final ResourceLocation SI_SKILLS_ON   = tex("under_icons/skills_on.png");
    private static final ResourceLocation SI_EQUIP       = tex("under_icons/equipment.png");
    private static final ResourceLocation SI_EQUIP_ON    = tex("under_icons/equipment_on.png");
    private static final ResourceLocation SI_ITEMS       = tex("under_icons/items.png");
    private static final ResourceLocation SI_ITEMS_ON    = tex("under_icons/items_on.png");
    private static final ResourceLocation SI_PARTY       = tex("under_icons/party_and_profile.png");
    private static final ResourceLocation SI_PARTY_ON    = tex("under_icons/party_and_profile_on.png");
    private static final ResourceLocation SI_FRIEND      = tex("under_icons/friend.png");
    private static final ResourceLocation SI_FRIEND_ON   = tex("under_icons/friend_on.png");
    private static final ResourceLocation SI_GUILD       = tex("under_icons/guild.png");
    private static final ResourceLocation SI_GUILD_ON    = tex("under_icons/guild_on.png");
    private static final ResourceLocation SI_OPT         = tex("under_icons/option.png");
    private static final ResourceLocation SI_OPT_ON      = tex("under_icons/option_on.png");
    private static final ResourceLocation SI_LOGOUT      = tex("under_icons/logout.png");
    private static final ResourceLocation SI_LOGOUT_ON   = tex("under_icons/logout_on.png");
    private static final ResourceLocation SI_MAP         = tex("under_icons/field_map_and_position_check.png");
    private static final ResourceLocation SI_MAP_ON      = tex("under_icons/field_map_and_position_check_on.png");
    private static final ResourceLocation SI_HELP        = tex("under_icons/help_and_unknown.png");
    private static final ResourceLocation SI_HELP_ON     = tex("under_icons/help_and_unknown_on.png");
    private static final ResourceLocation SI_MSG         = tex("under_icons/quest_and_message_box.png");
    private static final ResourceLocation SI_MSG_ON      = tex("under_icons/quest_and_message_box_on.png");

    // Layout
    private static final float SCALE           = 0.62f;
    /**
     * All layout sizes are in scaled units, because drawing happens under SCALE; at 0.62 a 46-unit
     * icon covers about 28 screen pixels.
     */
    private static final int   ICON_SIZE       = 46;   // category icon size
    private static final int   ICON_GAP        = 6;
    private static final int   SUB_WIDTH       = 220;  // submenu width
    private static final int   SUB_ITEM_HEIGHT = 38;
    private static final int   SUB_ITEM_GAP    = 3;
    private static final int   SUB_ICON_SIZE   = 24;
    private static final int   PROFILE_WIDTH   = 168;
    private static final int   PROFILE_HEIGHT  = 250;

    // Colours (ARGB)
    private static final int GOLD      = 0xFFEBA601;
    private static final int WHITE     = 0xFFFBFBFB;
    private static final int DARK_GRAY = 0xFF4D4D4D;

    /**
     * One submenu row: label text, icon, hovered icon and an action string. The action is either a
     * prefix form ("cmd:", "chat:", "guild_member:") followed by text, or an exact keyword handled
     * in doAction; "none" matches nothing there, so clicking an info row does nothing.
     */
    private record Sub(String lbl, ResourceLocation ico, ResourceLocation icoOn, String act) {}

    /**
     * Index of the selected category, 0 to 4; it picks the getSubs branch and the row column
     * position. It is not reset in m_7856_, so the last category stays selected for this instance.
     */
    private int   selCat  = 0;
    /**
     * Hovered category and hovered row index, or -1 for none. The render method sets them each
     * frame; clicks and mouse look read the values from the last frame.
     */
    private int   hovCat  = -1;
    private int   hovSub  = -1;
    /**
     * Animation fractions from 0 to 1: openProgress drives icon slide-in and the profile fade, and
     * subProgress drives the row slide-in. Setting subProgress to 0 replays the row animation.
     */
    private float openProgress = 0f;
    private float subProgress  = 0f;
    /**
     * Which list getSubs shows inside the selected category; only "main" exists in every category
     * that checks it, so it is reset to "main" whenever the category changes.
     */
    private String subView     = "main";
    /**
     * Name taken from a "guild_member:" action; it builds the promote, demote and kick commands in
     * the guild_member view.
     */
    private String selectedGuildMember = "";
    /**
     * Time of the last guild sync request in milliseconds. Starting at 0 means the first request
     * is never throttled.
     */
    private long lastGuildSyncRequestMs = 0L;

    // Mouse look
    private double lastMouseX = -1, lastMouseY = -1;

    /**
     * The title comes from the translation key gui.sao.menu.title.
     */
    public SaoMenuScreen() { super(Component.m_237115_("gui.sao.menu.title")); }

    @Override protected void m_7856_() {
        // Resets animation, view and mouse-look state, so each call starts with the open animation
        // from zero and the main view. Resetting lastMouseX to -1 makes mouse look wait for a
        // first move.
        super.m_7856_();
        openProgress = 0; subProgress = 0; subView = "main"; selectedGuildMember = ""; lastMouseX = -1; lastMouseY = -1;
        ClientSaoSounds.playOpen();
    }

    @Override public void m_86600_() {
        super.m_86600_();
        // Each call adds 0.10 to openProgress and 0.14 to subProgress, capped at 1; rows are fully
        // in after eight calls (7 × 0.14 = 0.98, then capped), and icons after about ten.
        if (openProgress < 1f) openProgress = Math.min(1f, openProgress + 0.10f);
        if (subProgress < 1f) subProgress = Math.min(1f, subProgress + 0.14f);
    }

    @Override
    public void m_94757_(double mx, double my) {
        // Drag-free mouse look: the camera turns only when the cursor is over no ring icon and no
        // submenu row, and only after a first move has set lastMouseX, so the cursor position on
        // open never causes a jump.
        if (lastMouseX >= 0 && hovCat < 0 && hovSub < 0) {
            Player p = Minecraft.m_91087_().f_91074_;
            if (p != null) {
                // Turns by 0.15 degrees per scaled pointer unit of movement; for example, a
                // 20-unit move right adds 3 to the yaw. Pitch is clamped to -90..90 so the camera
                // cannot flip over.
                p.m_146922_(p.m_146908_() + (float)(mx - lastMouseX) * 0.15f);
                p.m_146926_(Mth.m_14036_(p.m_146909_() + (float)(my - lastMouseY) * 0.15f, -90, 90));
                p.f_20885_ = p.m_146908_();
            }
        }
        // Stored on every move, even while hovering, so the next turn measures from the current
        // position and does not jump by the distance moved over an icon.
        lastMouseX = mx; lastMouseY = my;
    }

    // ==================== SUBMENUS ====================

    private List<Sub> getSubs() {
        // Builds a fresh list on every call, that is, each frame and each click, so labels always
        // show the current ClientSaoData and config values without any caching.
        List<Sub> s = new ArrayList<>();
        switch (selCat) {
            case 0 -> { // Stats
                switch (subView) {
                    case "main" -> {
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.stats"), SI_SKILLS, SI_SKILLS_ON, "skills"));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.equipment"), SI_EQUIP, SI_EQUIP_ON, "open_equipment"));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.items"), SI_ITEMS, SI_ITEMS_ON, "open_inventory"));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.skill_tree"), SI_SKILLS, SI_SKILLS_ON, "open_skill_tree"));
                        // The label reflects the current ENABLE_SAO_INVENTORY value; after
                        // toggle_inventory_mode flips it, the next frame shows the other label.
                        s.add(new Sub(I18n.m_118938_(SaoConfig.ENABLE_SAO_INVENTORY.get()
                                ? "gui.sao.menu.inventory_mode_sao"
                                : "gui.sao.menu.inventory_mode_vanilla"), SI_ITEMS, SI_ITEMS_ON, "toggle_inventory_mode"));
                    }
                    case "skills" -> {
                        // Info rows use action "none"; only the five stat rows below carry an
                        // action that spends a point.
                        s.add(new Sub("Lv." + ClientSaoData.level + " - " + ClientSaoData.title, SI_SKILLS, SI_SKILLS_ON, "none"));
                        s.add(new Sub("XP: " + ClientSaoData.xp + "/" + ClientSaoData.xpToNextLevel, SI_SKILLS, SI_SKILLS_ON, "none"));
                        // Each stat row shows the current value read from ClientSaoData; clicking
                        // sends a spend packet, and the number changes only when ClientSaoData is
                        // updated.
                        s.add(new Sub("STR: " + ClientSaoData.strength + "  [+]", SI_EQUIP, SI_EQUIP_ON, "spend_strength"));
                        s.add(new Sub("AGI: " + ClientSaoData.agility + "  [+]", SI_EQUIP, SI_EQUIP_ON, "spend_agility"));
                        s.add(new Sub("VIT: " + ClientSaoData.vitality + "  [+]", SI_EQUIP, SI_EQUIP_ON, "spend_vitality"));
                        s.add(new Sub("INT: " + ClientSaoData.intelligence + "  [+]", SI_SKILLS, SI_SKILLS_ON, "spend_intelligence"));
                        s.add(new Sub("WIS: " + ClientSaoData.wisdom + "  [+]", SI_SKILLS, SI_SKILLS_ON, "spend_wisdom"));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.points") + " " + ClientSaoData.skillPoints, SI_SKILLS, SI_SKILLS_ON, "none"));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.back"), SI_HELP, SI_HELP_ON, "back"));
                    }
                }
            }
            case 1 -> { // Social
                switch (subView) {
                    case "main" -> {
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.party"), SI_PARTY, SI_PARTY_ON, "party"));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.guild"), SI_GUILD, SI_GUILD_ON, "guild"));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.friends"), SI_FRIEND, SI_FRIEND_ON, "friends"));
                    }
                    case "party" -> {
                        // With no party members, only a create row and the back row appear;
                        // otherwise one row per member is followed by invite, leave and disband
                        // rows.
                        if (ClientSaoData.partyMembers.isEmpty()) {
                            s.add(new Sub(I18n.m_118938_("gui.sao.menu.create_party"), SI_PARTY, SI_PARTY_ON, "cmd:/sao party create"));
                        } else {
                            for (ClientSaoData.PartyMemberInfo member : ClientSaoData.partyMembers) {
                                // Health is shown as a truncated percentage, for example
                                // healthPercent 0.456 gives "[45%]"; dead members show the
                                // translated dead marker instead.
                                String suf = member.isDead
                                        ? " " + I18n.m_118938_("gui.sao.dead_marker")
                                        : " [" + (int)(member.healthPercent * 100) + "%]";
                                s.add(new Sub("Lv." + member.level + " " + member.name + suf, SI_PARTY, SI_PARTY_ON, "none"));
                            }
                            s.add(new Sub(I18n.m_118938_("gui.sao.menu.invite_player"), SI_FRIEND, SI_FRIEND_ON, "chat:/sao party invite "));
                            s.add(new Sub(I18n.m_118938_("gui.sao.menu.leave_party"), SI_LOGOUT, SI_LOGOUT_ON, "cmd:/sao party leave"));
                            s.add(new Sub(I18n.m_118938_("gui.sao.menu.disband_party"), SI_LOGOUT, SI_LOGOUT_ON, "cmd:/sao party disband"));
                        }
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.back"), SI_HELP, SI_HELP_ON, "back"));
                    }
                    case "guild" -> {
                        // A null or empty guild name counts as having no guild, so the refresh,
                        // create and join rows are offered instead of the member list.
                        if (ClientSaoData.guildName != null && !ClientSaoData.guildName.isEmpty()) {
                            s.add(new Sub(ClientSaoData.guildName + " [" + ClientSaoData.guildRank + "]", SI_GUILD, SI_GUILD_ON, "none"));
                            s.add(new Sub(I18n.m_118938_("gui.sao.menu.members"), SI_PARTY, SI_PARTY_ON, "none"));
                            for (ClientSaoData.GuildMemberInfo member : ClientSaoData.guildMembers) {
                                String status = member.online ? "" : " (offline)";
                                // Each member row carries the member's name after "guild_member:",
                                // which doAction stores as selectedGuildMember before switching to
                                // the member view.
                                s.add(new Sub(member.name + " - " + member.rank + status, SI_FRIEND, SI_FRIEND_ON, "guild_member:" + member.name));
                            }
                            s.add(new Sub(I18n.m_118938_("gui.sao.menu.leave_guild"), SI_LOGOUT, SI_LOGOUT_ON, "cmd:/sao guild leave"));
                            s.add(new Sub(I18n.m_118938_("gui.sao.menu.refresh"), SI_HELP, SI_HELP_ON, "cmd:/sao guild sync"));
                        } else {
                            s.add(new Sub(I18n.m_118938_("gui.sao.menu.refresh"), SI_HELP, SI_HELP_ON, "cmd:/sao guild sync"));
                            s.add(new Sub(I18n.m_118938_("gui.sao.menu.create_guild"), SI_GUILD, SI_GUILD_ON, "chat:/sao guild create "));
                            s.add(new Sub(I18n.m_118938_("gui.sao.menu.join_guild"), SI_GUILD, SI_GUILD_ON, "chat:/sao guild join "));
                        }
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.back"), SI_HELP, SI_HELP_ON, "back"));
                    }
                    case "guild_member" -> {
                        s.add(new Sub(selectedGuildMember, SI_FRIEND, SI_FRIEND_ON, "none"));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.promote"), SI_GUILD, SI_GUILD_ON, "cmd:/sao guild promote " + selectedGuildMember));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.demote"), SI_GUILD, SI_GUILD_ON, "cmd:/sao guild demote " + selectedGuildMember));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.kick"), SI_LOGOUT, SI_LOGOUT_ON, "cmd:/sao guild kick " + selectedGuildMember));
                        // Back from a member goes to "guild" rather than "main", which also
                        // re-requests a guild sync, subject to the 1500 ms throttle.
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.back"), SI_HELP, SI_HELP_ON, "guild"));
                    }
                    case "friends" -> {
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.add_friend"), SI_FRIEND, SI_FRIEND_ON, "chat:/sao friend add "));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.remove_friend"), SI_FRIEND, SI_FRIEND_ON, "chat:/sao friend remove "));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.send_message"), SI_MSG, SI_MSG_ON, "chat:/msg "));
                        s.add(new Sub(I18n.m_118938_("gui.sao.menu.back"), SI_HELP, SI_HELP_ON, "back"));
                    }
                }
            }
            // Categories 2 to 4 ignore subView, so they show the same rows whatever view is
            // stored.
            case 2 -> { // Messages
                s.add(new Sub(I18n.m_118938_("gui.sao.menu.open_chat"), SI_MSG, SI_MSG_ON, "open_chat"));
                s.add(new Sub(I18n.m_118938_("gui.sao.menu.send_message"), SI_MSG, SI_MSG_ON, "chat:/msg "));
            }
            case 3 -> { // Location
                s.add(new Sub(I18n.m_118938_("gui.sao.menu.open_map"), SI_MAP, SI_MAP_ON, "open_map"));
            }
            case 4 -> { // Settings
                s.add(new Sub(I18n.m_118938_("gui.sao.menu.sao_settings"), SI_OPT, SI_OPT_ON, "open_sao_settings"));
                s.add(new Sub(I18n.m_118938_("gui.sao.menu.options"), SI_OPT, SI_OPT_ON, "open_options"));
                s.add(new Sub(I18n.m_118938_("gui.sao.menu.logout"), SI_LOGOUT, SI_LOGOUT_ON, "logout"));
            }
        }
        return s;
    }

    // ==================== RENDERING ====================

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float pt) {
        // Semi-transparent background to see game world
        gfx.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x18000000);

        // Scale everything
        gfx.m_280168_().m_85836_();
        // Everything up to the pop at the end of this method is drawn at 0.62 scale; the method
        // has no early return, so the push and pop always pair up.
        gfx.m_280168_().m_85841_(SCALE, SCALE, 1f);

        // Mouse coordinates arrive in unscaled screen space while everything is drawn under SCALE,
        // so they are divided by SCALE to hit-test in drawn space; e.g. mouseX 310 at SCALE 0.62
        // becomes 500.
        int smx = (int)(mouseX / SCALE), smy = (int)(mouseY / SCALE);
        // Screen size in scaled units; for example, a 960 by 540 screen becomes 1548 by 870.
        int sw  = (int)(this.f_96543_ / SCALE);
        int sh  = (int)(this.f_96544_ / SCALE);
        int cx, sy;

        // Calculate layout
        int totalH = 5 * (ICON_SIZE + ICON_GAP) - ICON_GAP;
        // totalH is 5 × (46 + 6) - 6 = 254, since the last gap is not needed; with sh 870, sy =
        // (870 - 254) / 2 = 308 centres the column vertically.
        cx = sw / 2;
        sy = (sh - totalH) / 2;

        // Hover state is cleared before the hit tests, so it is -1 whenever the cursor is over
        // nothing drawn in this frame.
        hovCat = -1; hovSub = -1;

        // Center column (icons)
        int iconLeft = cx - ICON_SIZE/2;

        // Profile panel (left of the icons)
        if (selCat == 0 && openProgress > 0.2f) {
            // The panel sits 16 units left of the icons but never closer than 10 to the edge; with
            // iconLeft 751, px is 751 - 16 - 168 = 567. py is sy - 8 clamped to the screen, here
            // 300.
            int px = Math.max(10, iconLeft - 16 - PROFILE_WIDTH);
            int py = Mth.m_14045_(sy - 8, 10, Math.max(10, sh - PROFILE_HEIGHT - 10));
            renderProfile(gfx, px, py, smx, smy);
        }

        // Category ring icons (center column)
        for (int i = 0; i < 5; i++) {
            // Staggered slide-in: icon i starts when openProgress passes i*0.08 and is fully in 0.2
            // later; with openProgress 0.3, icon 0 is at 1, icon 2 at 0.7.
            float sl = Mth.m_14036_(openProgress * 5 - i * 0.4f, 0, 1);
            // An icon not yet slid in starts 80 units to the left and moves right as sl rises to
            // 1.
            int ox = (int)((1 - sl) * -80);
            int ix = iconLeft + ox;
            int iy = sy + i * (ICON_SIZE + ICON_GAP);

            boolean sel = (i == selCat);
            // Hit test uses a circle of radius ICON_SIZE/2 so the transparent corners of the square
            // ring texture do not count as hover.
            boolean hov = isCircle(smx, smy, ix + ICON_SIZE/2, iy + ICON_SIZE/2, ICON_SIZE/2);
            if (hov) hovCat = i;

            ResourceLocation icon = sel || hov ? CAT_ICO_ON[i] : CAT_ICO[i];
            // The shader alpha fades the icon with sl and is restored to 1 straight after, so
            // later draws are not faded too.
            RenderSystem.setShaderColor(1, 1, 1, sl);
            gfx.m_280411_(icon, ix, iy, ICON_SIZE, ICON_SIZE, 0, 0, 2000, 2000, 2000, 2000);
            RenderSystem.setShaderColor(1, 1, 1, 1);
        }

        // Submenu (right of selected ring icon)
        List<Sub> subs = getSubs();
        // An empty list, for example a subView that the selected category does not handle, draws
        // neither rows nor the indicator bar.
        if (!subs.isEmpty()) {
            int subX = iconLeft + ICON_SIZE + 10;
            int selY = sy + selCat * (ICON_SIZE + ICON_GAP);
            // Centres the row stack on the selected icon; for example, the nine-row skills view is
            // 9 × 41 = 369 tall, so with selY 308 the stack starts at 308 - 184 + 23 = 147.
            int subSY = selY - (subs.size() * (SUB_ITEM_HEIGHT + SUB_ITEM_GAP)) / 2 + ICON_SIZE/2;
            int totSH = subs.size() * (SUB_ITEM_HEIGHT + SUB_ITEM_GAP);
            // Keeps the stack 10 units inside the top and bottom edges; the bottom clamp runs
            // last, so it wins when the stack is taller than the screen.
            if (subSY < 10) subSY = 10;
            if (subSY + totSH > sh - 10) subSY = sh - 10 - totSH;

            for (int i = 0; i < subs.size(); i++) {
                Sub item = subs.get(i);
                // Rows stagger like the icons but faster: row i starts at subProgress of i*0.4/6 and
                // slides in from 40 units right.
                float sl = Mth.m_14036_(subProgress * 6 - i * 0.4f, 0, 1);
                // A row not yet slid in starts 40 units to the right of its final place.
                int ox = (int)((1 - sl) * 40);
                int iX = subX + ox;
                int iY = subSY + i * (SUB_ITEM_HEIGHT + SUB_ITEM_GAP);

                // Rectangular hit test with inclusive edges, using the row's current slid
                // position, so a row still moving in is hit where it is drawn.
                boolean hov = smx >= iX && smx <= iX + SUB_WIDTH && smy >= iY && smy <= iY + SUB_ITEM_HEIGHT;
                if (hov) hovSub = i;
                // The logout row gets a grey, dimmer style in place of the white and gold used by
                // every other row.
                boolean logoutOption = "logout".equals(item.act);

                // Background alpha rises with sl up to 230 of 255; shifting it left by 24 puts it
                // in the top byte of the ARGB colour.
                int bga = (int)(sl * 230);
                if (logoutOption) {
                    int grayBg = hov ? 0xFFCFCFCF : 0xFFB8B8B8;
                    int alpha = (int)(sl * (hov ? 215 : 175));
                    gfx.m_280509_(iX, iY, iX + SUB_WIDTH, iY + SUB_ITEM_HEIGHT, (alpha << 24) | (grayBg & 0x00FFFFFF));
                    gfx.m_280509_(iX, iY, iX + SUB_WIDTH, iY + 1, ((int)(sl * 70) << 24) | 0x00DADADA);
                } else {
                    gfx.m_280509_(iX, iY, iX + SUB_WIDTH, iY + SUB_ITEM_HEIGHT, hov ? (bga << 24) | 0x00EBA601 : (bga << 24) | 0x00FBFBFB);
                    gfx.m_280509_(iX, iY, iX + SUB_WIDTH, iY + 1, ((int)(sl * 50) << 24) | 0x00FFFFFF);
                }

                if (logoutOption) {
                    float tint = hov ? 0.72f : 0.50f;
                    RenderSystem.setShaderColor(tint, tint, tint, sl);
                    gfx.m_280411_(item.ico, iX + 6, iY + (SUB_ITEM_HEIGHT - SUB_ICON_SIZE)/2, SUB_ICON_SIZE, SUB_ICON_SIZE, 0, 0, 2000, 2000, 2000, 2000);
                } else {
                    RenderSystem.setShaderColor(1, 1, 1, sl);
                    gfx.m_280411_(hov ? item.icoOn : item.ico, iX + 6, iY + (SUB_ITEM_HEIGHT - SUB_ICON_SIZE)/2, SUB_ICON_SIZE, SUB_ICON_SIZE, 0, 0, 2000, 2000, 2000, 2000);
                }
                RenderSystem.setShaderColor(1, 1, 1, 1);

                int lc = logoutOption
                        ? ((int)(sl * 255) << 24) | (hov ? 0x005F5F5F : 0x00777777)
                        : (hov ? ((int)(sl * 255) << 24) | 0x00FFFFFF : ((int)(sl * 255) << 24) | 0x004D4D4D);
                // Labels are cut to 170 units (220 - 24 - 26); they start 36 units into the row,
                // so they end by 206 and stay inside its 220 width.
                String shownLabel = fitText(item.lbl, SUB_WIDTH - SUB_ICON_SIZE - 26);
                // (38 - 8) / 2 = 15 places 8-unit-high text in the vertical middle of the row.
                gfx.m_280056_(this.f_96547_, shownLabel, iX + SUB_ICON_SIZE + 12, iY + (SUB_ITEM_HEIGHT - 8) / 2, lc, false);
            }

            // Active indicator (small bar before submenu)
            if (subProgress > 0.1f) {
                // A 7 by 2 gold bar in the gap between the selected icon's centre and the rows;
                // its alpha rises with subProgress up to 160.
                float ia = Mth.m_14036_(subProgress, 0, 1);
                int la = (int)(ia * 160);
                gfx.m_280509_(iconLeft + ICON_SIZE + 2, sy + selCat * (ICON_SIZE + ICON_GAP) + ICON_SIZE/2 - 1,
                             iconLeft + ICON_SIZE + 9, sy + selCat * (ICON_SIZE + ICON_GAP) + ICON_SIZE/2 + 1, (la << 24) | 0x00EBA601);
            }
        }

        // Pops the scale pushed at the start, so drawing done after this method is back at normal
        // size.
        gfx.m_280168_().m_85849_();
    }

    private void renderProfile(GuiGraphics gfx, int px, int py, int mouseX, int mouseY) {
        // Profile fades in only after openProgress passes 0.2 and is fully opaque at about 0.53.
        float al = Mth.m_14036_((openProgress - 0.2f) * 3, 0, 1);
        // Background alpha goes up to 200 and the gold top strip up to 255, both following the
        // same fade value.
        int bga = (int)(al * 200);
        gfx.m_280509_(px, py, px + PROFILE_WIDTH, py + PROFILE_HEIGHT, (bga << 24) | 0x00FBFBFB);
        gfx.m_280509_(px, py, px + PROFILE_WIDTH, py + 2, ((int)(al * 255) << 24) | 0x00EBA601);

        Minecraft mc = Minecraft.m_91087_();
        // With no player, only the empty panel is drawn, because the name, model and stats all
        // need the player.
        if (mc.f_91074_ == null) return;
        int ta = (int)(al * 255);

        String name = fitText(mc.f_91074_.m_7755_().getString(), PROFILE_WIDTH - 20);
        // The name is cut to fit and then centred: its measured width is subtracted from the panel
        // width and halved.
        gfx.m_280056_(this.f_96547_, name, px + (PROFILE_WIDTH - this.f_96547_.m_92895_(name))/2, py + 8, (ta << 24) | 0x004D4D4D, false);

        // Passes the player with offsets from the cursor to a point at px+84, the middle of the
        // 168-wide panel. The mouse values here are already scaled, so they are in the same units
        // as px and py.
        InventoryScreen.m_274545_(gfx, px + 84, py + 138, 42, px + 84 - mouseX, py + 62 - mouseY, mc.f_91074_);

        int infY = py + 152;
        int infX = px + 10;
        // The heading is followed by a 14-unit step, and each stat line by an 11-unit step, below
        // the model area starting at py+152.
        gfx.m_280056_(this.f_96547_, I18n.m_118938_("gui.sao.menu.profile"), infX, infY, (ta << 24) | 0x00EBA601, false); infY += 14;
        gfx.m_280056_(this.f_96547_, I18n.m_118938_("gui.sao.menu.level") + " " + ClientSaoData.level, infX, infY, (ta << 24) | 0x004D4D4D, false); infY += 11;
        gfx.m_280056_(this.f_96547_, "XP: " + ClientSaoData.xp + "/" + ClientSaoData.xpToNextLevel, infX, infY, (ta << 24) | 0x00888888, false); infY += 11;
        gfx.m_280056_(this.f_96547_, "STR: " + ClientSaoData.strength + "  AGI: " + ClientSaoData.agility, infX, infY, (ta << 24) | 0x004D4D4D, false); infY += 11;
        gfx.m_280056_(this.f_96547_, "VIT: " + ClientSaoData.vitality + "  INT: " + ClientSaoData.intelligence, infX, infY, (ta << 24) | 0x004D4D4D, false); infY += 11;
        gfx.m_280056_(this.f_96547_, "WIS: " + ClientSaoData.wisdom + "  Pts: " + ClientSaoData.skillPoints, infX, infY, (ta << 24) | 0x004D4D4D, false); infY += 11;
        String title = fitText(I18n.m_118938_("gui.sao.menu.title_label") + " " + ClientSaoData.title, PROFILE_WIDTH - 20);
        gfx.m_280056_(this.f_96547_, title, infX, infY, (ta << 24) | 0x00888888, false);
    }

    private String fitText(String text, int maxWidth) {
        // Null becomes an empty string, so callers can pass data such as ClientSaoData.title
        // without checking it first.
        if (text == null) {
            return "";
        }
        if (this.f_96547_.m_92895_(text) <= maxWidth) {
            return text;
        }

        String ellipsis = "...";
        // Room left for text once "..." is reserved; when the ellipsis alone is wider than
        // maxWidth, this is 0, the loop empties the text, and only "..." is returned.
        int targetWidth = Math.max(0, maxWidth - this.f_96547_.m_92895_(ellipsis));
        String trimmed = text;
        // Removes one character at a time from the end until the text fits; the cost grows with
        // the length of the text, which is small for these labels.
        while (!trimmed.isEmpty() && this.f_96547_.m_92895_(trimmed) > targetWidth) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed + ellipsis;
    }

    // ==================== INPUT ====================

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button (0) is handled here; other buttons, and clicks on nothing or on the
        // already selected icon, go to the superclass.
        if (button == 0) {
            if (hovCat >= 0 && hovCat != selCat) {
                // Switching category resets subView to "main", because the other views exist under
                // only one category; a stale view such as "party" under category 0 would produce
                // an empty list.
                selCat = hovCat; subView = "main"; subProgress = 0; ClientSaoSounds.playMove(); return true;
            }
            if (hovSub >= 0) {
                List<Sub> subs = getSubs();
                // The list is rebuilt at click time, and this check stops an index from the last
                // frame from running past a list that has since become shorter, for example after
                // a party update.
                if (hovSub < subs.size()) {
                    doAction(subs.get(hovSub).act); return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void requestGuildSync(boolean force) {
        Minecraft mc = Minecraft.m_91087_();
        long now = System.currentTimeMillis();
        // Unless forced, repeat requests within 1500 ms are dropped; with a request at time t,
        // another at t+1000 is ignored and one at t+1600 is sent.
        if (!force && now - lastGuildSyncRequestMs < 1500L) {
            return;
        }
        lastGuildSyncRequestMs = now;
        if (mc.f_91074_ != null && mc.f_91074_.f_108617_ != null) {
            // The command is sent without a leading slash, the same form doAction produces for
            // "cmd:" actions.
            mc.f_91074_.f_108617_.m_246623_("sao guild sync");
        }
    }

    private void doAction(String action) {
        Minecraft mc = Minecraft.m_91087_();
        // Prefixes are checked before the exact keywords, so an action such as "cmd:/sao guild
        // sync" never reaches the switch.
        if (action.startsWith("cmd:")) {
            ClientSaoSounds.playClick();
            String cmd = action.substring(4);
            // Strips the slash kept in the action text, so "cmd:/sao party leave" sends "sao party
            // leave".
            if (cmd.startsWith("/")) {
                cmd = cmd.substring(1);
            }
            if (mc.f_91074_ != null) {
                mc.f_91074_.f_108617_.m_246623_(cmd);
            }
            return;
        }
        if (action.startsWith("chat:")) {
            ClientSaoSounds.playClick();
            // Closes this screen first, which plays the close sound, then opens chat prefilled
            // with the text after "chat:"; for example, "/sao party invite " leaves the cursor
            // after the space, ready for a name.
            this.m_7379_();
            mc.m_91152_(new ChatScreen(action.substring(5)));
            return;
        }
        if (action.startsWith("guild_member:")) {
            this.selectedGuildMember = action.substring("guild_member:".length());
            this.subView = "guild_member"; this.subProgress = 0; ClientSaoSounds.playClick(); return;
        }
        switch (action) {
            case "skills", "party", "guild", "friends" -> { 
                // Switching view replays the row animation; entering the guild view also asks for
                // a guild sync, which is throttled.
                this.subView = action; this.subProgress = 0; 
                if ("guild".equals(action)) {
                    requestGuildSync(false);
                }
                ClientSaoSounds.playClick(); 
            }
            // Back always returns to "main", even from a nested view; the guild member view uses
            // the action "guild" to step back just one level.
            case "back" -> { this.subView = "main"; this.subProgress = 0; ClientSaoSounds.playBack(); }
            // Equipment, inventory, skill tree, options and settings screens receive this screen
            // and are opened without m_7379_, so no close sound plays; chat and map close this
            // screen first.
            case "open_equipment" -> { ClientSaoSounds.playClick(); mc.m_91152_(new SaoEquipmentScreen(this)); }
            case "open_inventory" -> { ClientSaoSounds.playClick(); mc.m_91152_(new SaoObjectsScreen(this)); }
            case "open_chat" -> { ClientSaoSounds.playClick(); this.m_7379_(); mc.m_91152_(new SaoChatScreen()); }
            case "open_map" -> { ClientSaoSounds.playClick(); this.m_7379_(); mc.m_91152_(new SaoMapScreen()); }
            case "open_skill_tree" -> { ClientSaoSounds.playClick(); mc.m_91152_(new SaoSkillTreeScreen(this)); }
            case "toggle_inventory_mode" -> {
                // Reads, flips and saves the config value; the translated message is passed with
                // true, and getSubs shows the new label on the next frame.
                boolean useSaoInventory = !SaoConfig.ENABLE_SAO_INVENTORY.get();
                SaoConfig.ENABLE_SAO_INVENTORY.set(useSaoInventory);
                SaoConfig.ENABLE_SAO_INVENTORY.save();
                ClientSaoSounds.playClick();
                if (mc.f_91074_ != null) {
                    mc.f_91074_.m_5661_(Component.m_237115_(useSaoInventory
                            ? "message.daswordartonmine.inventory_mode_sao"
                            : "message.daswordartonmine.inventory_mode_vanilla"), true);
                }
            }
            case "open_options" -> { ClientSaoSounds.playClick(); mc.m_91152_(new OptionsScreen(this, mc.f_91066_)); }
            case "open_sao_settings" -> {
                // Without the required permission, the back sound plays and the op_required
                // message is shown, and the settings screen is not opened.
                if (!canOpenSaoSettings(mc)) {
                    ClientSaoSounds.playBack();
                    if (mc.f_91074_ != null) {
                        mc.f_91074_.m_5661_(Component.m_237115_("gui.sao.options.op_required"), true);
                    }
                    return;
                }
                ClientSaoSounds.playClick();
                mc.m_91152_(new SaoOptionsScreen(this));
            }
            case "logout" -> {
                ClientSaoSounds.playClick();
                // Closes the menu, and, when a level is loaded, calls m_7462_ on it and shows the
                // menu.savingLevel screen. After that, the title music is stopped and the title
                // screen is opened.
                this.m_7379_();
                if (mc.f_91073_ != null) {
                    mc.f_91073_.m_7462_();
                    mc.m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
                }
                SaoTitleScreen.stopTitleMusic();
                mc.m_91152_(new SaoTitleScreen());
            }
            case "spend_strength" -> {
                ClientSaoSounds.playClick();
                // Sends only the stat name; the client does not check that points are available,
                // and the displayed values change only through ClientSaoData.
                NetworkHandler.sendToServer(new PacketSpendSkillPoint("strength"));
            }
            case "spend_agility" -> {
                ClientSaoSounds.playClick();
                NetworkHandler.sendToServer(new PacketSpendSkillPoint("agility"));
            }
            case "spend_vitality" -> {
                ClientSaoSounds.playClick();
                NetworkHandler.sendToServer(new PacketSpendSkillPoint("vitality"));
            }
            case "spend_intelligence" -> {
                ClientSaoSounds.playClick();
                NetworkHandler.sendToServer(new PacketSpendSkillPoint("intelligence"));
            }
            case "spend_wisdom" -> {
                ClientSaoSounds.playClick();
                NetworkHandler.sendToServer(new PacketSpendSkillPoint("wisdom"));
            }
        }
    }

    private boolean canOpenSaoSettings(Minecraft mc) {
        // Negative config values count as 0, and 0 lets anyone open the settings; otherwise the
        // player must exist and pass m_20310_ for that level.
        int required = Math.max(0, SaoConfig.SAO_OPTIONS_PERMISSION_LEVEL.get());
        return required <= 0 || (mc.f_91074_ != null && mc.f_91074_.m_20310_(required));
    }

    private boolean isCircle(int mx, int my, int cx, int cy, int r) {
        // Compares squared distances to avoid a square root; with r 23 the limit is 529, so a
        // point 16,16 from the centre (512) hovers and one at 20,20 (800) does not.
        return (mx - cx) * (mx - cx) + (my - cy) * (my - cy) <= r * r;
    }

    /**
     * Every close that goes through here plays the close sound before the superclass closes the
     * screen.
     */
    @Override public void m_7379_() { ClientSaoSounds.playClose(); super.m_7379_(); }
    @Override public boolean m_7043_() { return false; }
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes through m_7379_ so the close sound plays.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { this.m_7379_(); return true; }
        // Keys other than Escape are handled by the superclass.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
