/*
 * Draws the mod's custom HUD every frame through the SAO_HUD overlay, reading on/off flags and
 * layout values from SaoConfig and shared client state from ClientSaoData. In order, the overlay
 * draws a scaled health panel (smoothed, trailing and flashing bar, then name, level, HP text and
 * the XP, hunger and air lines), a biome "Floor" label, XP popups, a level-up banner, toasts, a
 * party list and a nine-slot hotbar. Static fields keep the smoothed health values from one frame
 * to the next, so the health animation advances once per rendered frame. tickAnimations has to be
 * called separately on a regular tick: it counts down and removes the popups, damage numbers and
 * toasts and the level-up timer, while the render methods only read them.
 */
package DA.daswordartonmine.client.hud;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.config.SaoConfig;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * HUD principal: barra de vida, hotbar de 9 slots, XP/LV, party,
 * popups de XP, animação de level-up e toasts.
 */
public class HudOverlay {

    private static final ResourceLocation HUD_TEXTURE = new ResourceLocation("daswordartonmine", "textures/gui/hud.png");
    private static final ResourceLocation DEAD_TEXTURE = new ResourceLocation("daswordartonmine", "textures/gui/dead.png");
    private static final ResourceLocation HEALTH_FILL = new ResourceLocation("daswordartonmine", "textures/gui/health_bar_base.png");
    /**
     * Full pixel size of hud.png; the blit below samples the whole texture and squeezes it into
     * the 200x58 panel.
     */
    private static final int TEXTURE_WIDTH = 1024;
    private static final int TEXTURE_HEIGHT = 300;
    private static final int DISPLAY_WIDTH = 230;
    private static final int DISPLAY_HEIGHT = 90;
    /**
     * Layout constants used only by renderHealthBar, which places its bar at offset (22,36) from
     * the given HUD origin.
     */
    private static final int BAR_PIXEL_WIDTH = 192;
    private static final int BAR_PIXEL_HEIGHT = 15;
    private static final int BAR_OFFSET_X = 22;
    private static final int BAR_OFFSET_Y = 36;

    /**
     * A value of -1 marks the health state as not yet set; the first frame that draws health
     * copies the current health into these fields so the bar does not sweep up from zero.
     */
    private static float animatedHealth = -1.0f;
    private static float trailingHealth = -1.0f; // Barra cinza que segue com delay
    private static float lastHealth = -1.0f;
    /**
     * Runs from 1.0 down to 0 and sets how far the bar colour is pushed toward white after health
     * drops.
     */
    private static float flashTimer = 0.0f;
    /**
     * Share of the remaining gap that each frame closes: the main bar uses 12% and the grey trail
     * 3%, so the trail lags well behind.
     */
    private static final float ANIMATION_SPEED = 0.12f;
    private static final float TRAILING_SPEED = 0.03f; // Barra cinza mais lenta

    /**
     * Returns at once when the HUD is off in config or there is no local player. Blending is
     * turned on here and off at the end, and every pose push is matched by a pop.
     */
    public static final IGuiOverlay SAO_HUD = (gui, gfx, partialTick, screenWidth, screenHeight) -> {
        if (!SaoConfig.ENABLE_SAO_HUD.get()) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) return;

        Font font = mc.f_91062_;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Zeroes the gui's left and right height counters before this overlay draws anything.
        gui.leftHeight = 0;
        gui.rightHeight = 0;

        boolean partyOnly = SaoConfig.PARTY_ONLY_DISPLAY.get();
        // The scale is clamped to 0.3–2.0, so a config value of 5 renders at 2x. Offset and scale
        // are applied to the pose, so the panel coordinates below are in unscaled units.
        float hudScale = (float) Mth.m_14008_(SaoConfig.HUD_SCALE.get(), 0.3, 2.0);
        int hudOffsetX = SaoConfig.HUD_OFFSET_X.get();
        int hudOffsetY = SaoConfig.HUD_OFFSET_Y.get();

        // When party-only display is on, the health panel, floor label, XP popups and level-up
        // banner are all skipped; toasts, party and hotbar still follow their own flags.
        if (!partyOnly && SaoConfig.SHOW_HEALTH_HUD.get()) {
            gfx.m_280168_().m_85836_();
            gfx.m_280168_().m_252880_(hudOffsetX, hudOffsetY, 0.0f);
            gfx.m_280168_().m_85841_(hudScale, hudScale, 1.0f);

            float currentHealth = player.m_21223_();
            float maxHealth = player.m_21233_();
            // Guards the divisions below against a maximum health of zero.
            if (maxHealth <= 0) maxHealth = 1.0f;
            if (animatedHealth < 0) { animatedHealth = currentHealth; lastHealth = currentHealth; trailingHealth = currentHealth; }
            // Any drop since the last frame starts a full flash. The timer falls by 0.05 per
            // frame, so it fades over 20 frames and the first frame already shows 0.95.
            if (currentHealth < lastHealth) flashTimer = 1.0f;
            lastHealth = currentHealth;
            if (flashTimer > 0) flashTimer -= 0.05f;
            // Moves the shown health 12% of the way toward the real value each frame. From 20 to
            // 10 the shown value is 18.8, then about 17.7, and so on.
            animatedHealth = Mth.m_14179_(ANIMATION_SPEED, animatedHealth, currentHealth);
            // Barra cinza segue com delay
            if (trailingHealth < 0) trailingHealth = currentHealth;
            // The grey trail only ever catches up downward. When health rises it snaps to the main
            // bar, so it shows only recent damage.
            if (trailingHealth > animatedHealth) {
                trailingHealth = Mth.m_14179_(TRAILING_SPEED, trailingHealth, animatedHealth);
            } else {
                trailingHealth = animatedHealth;
            }

            // Fractions of maximum health. With 10 of 20 shown, hp is 0.5 and the fill is
            // (int)(168*0.5)=84 px.
            float hp = animatedHealth / maxHealth;
            float trailHp = trailingHealth / maxHealth;
            int barX = 2; int barY = -4; int barW = 200; int barH = 58;
            // The fill area lies inside the border texture: it starts 17 px in, is 23 px down and
            // is 168 px wide at most.
            int fillX = barX + 17; int fillY = barY + 23; int maxFillW = barW - 32; int fillH = 8;

            // Barra de dano acumulado (cinza)
            if (trailHp > hp + 0.001f) {
                // Drawn before the coloured fill, so only the part beyond the current health stays
                // visible as grey.
                int trailW = (int)(maxFillW * trailHp);
                gfx.m_280509_(fillX, fillY, fillX + trailW, fillY + fillH, 0xFF888888);
            }

            // Barra de vida real (verde -> laranja -> vermelha)
            if (hp > 0.001f) {
                int fillW = (int)(maxFillW * hp);
                long timeMs = System.currentTimeMillis();
                // A slow sine swing of ±0.06 on some colour channels makes the bar pulse.
                float pulse = (float)(Math.sin(timeMs / 300.0)) * 0.06f;
                float r, g, b;
                // The colour band is picked from the fraction: above 0.5 green, above 0.25 orange,
                // otherwise red with a faster, stronger pulse. Exactly 0.5 falls into the orange
                // band.
                if (hp > 0.5f) {
                    r = 0.10f + pulse; g = 0.72f; b = 0.12f + pulse;
                } else if (hp > 0.25f) {
                    r = 0.72f; g = 0.34f + pulse; b = 0.04f;
                } else {
                    float fastPulse = (float)(Math.sin(timeMs / 150.0)) * 0.08f;
                    r = 0.62f; g = 0.04f + fastPulse; b = 0.04f + fastPulse;
                }
                // Blends each channel toward 1.0 by flashTimer, so at 0.95 the bar is nearly
                // white.
                if (flashTimer > 0) { r += (1 - r) * flashTimer; g += (1 - g) * flashTimer; b += (1 - b) * flashTimer; }
                // Channels are clamped to 0–1 because the pulse can push them outside that range,
                // and then packed as opaque ARGB.
                int fillColor = 0xFF000000 | ((int)(Mth.m_14036_(r, 0f, 1f)*255)<<16) | ((int)(Mth.m_14036_(g, 0f, 1f)*255)<<8) | (int)(Mth.m_14036_(b, 0f, 1f)*255);
                gfx.m_280509_(fillX, fillY, fillX + fillW, fillY + fillH, fillColor);
            }

            // Texture overlay (border)
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 0.9f);
            // The border is drawn after the fills so it frames them. The shader colour is set back
            // to opaque white afterwards so later draws are not tinted.
            gfx.m_280411_(HUD_TEXTURE, barX, barY, barW, barH, 0.0f, 0.0f, TEXTURE_WIDTH, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

            // Info abaixo da barra: Nome + Level + HP
            int infoY = barY + barH + 1;
            String playerName = player.m_7755_().getString();
            int nameX = barX + 4;
            // Nome do jogador em branco
            int afterName = nameX;
            if (SaoConfig.SHOW_PLAYER_NAME_ON_HUD.get()) {
                gfx.m_280056_(font, playerName, nameX, infoY, 0xFFFFFFFF, true);
                // Each shown label moves the next one right by its text width plus 4 px, so
                // turned-off labels leave no gap.
                afterName += font.m_92895_(playerName) + 4;
            }
            if (SaoConfig.SHOW_LEVEL_ON_HUD.get() && SaoConfig.ENABLE_LEVEL_SYSTEM.get()) {
                String lvText = "Lv." + ClientSaoData.level;
                gfx.m_280056_(font, lvText, afterName, infoY, 0xFFFFD700, true);
                afterName += font.m_92895_(lvText) + 4;
            }
            // Shows the smoothed health, so the number counts down together with the bar and not
            // in one jump.
            String hpText = (int) animatedHealth + "/" + (int) maxHealth;
            gfx.m_280056_(font, hpText, afterName, infoY, 0xFFFFD700, true);

            // Barra de XP azul embaixo do nome
            int xpX = barX + 4;
            int xpY = infoY + 12;
            int xpW = 100;
            if (SaoConfig.SHOW_XP_BAR_ON_HUD.get()) {
                gfx.m_280509_(xpX, xpY, xpX + xpW, xpY + 2, 0xFF1A1A2A);
                // A dark 100x2 track with a blue fill whose length is the XP progress fraction
                // from ClientSaoData.
                gfx.m_280509_(xpX, xpY, xpX + (int)(xpW * ClientSaoData.getXpProgress()), xpY + 2, 0xFF3388FF);
            }

            // Barra de fome abaixo do XP
            int hY = xpY + 4;
            if (SaoConfig.SHOW_HUNGER_BAR_ON_HUD.get()) {
                // The food value is divided by 20, so 20 fills the bar. At 10 the fraction is 0.5,
                // which is not above 0.5, so the second colour is used.
                float hunger = player.m_36324_().m_38702_() / 20.0f;
                gfx.m_280509_(xpX, hY, xpX + xpW, hY + 2, 0xFF1A1A2A);
                int hungerColor = hunger > 0.5f ? 0xFFCC2222 : 0xFFFF4400;
                gfx.m_280509_(xpX, hY, xpX + (int)(xpW * hunger), hY + 2, hungerColor);
                // Moves the air line down only when the hunger line was drawn.
                hY += 4;
            }

            // Shown only while air is below its maximum. The zero check keeps the division safe.
            if (SaoConfig.SHOW_AIR_BAR_ON_HUD.get() && player.m_20146_() < player.m_6062_()) {
                float air = player.m_6062_() <= 0 ? 0.0f : (float)player.m_20146_() / player.m_6062_();
                gfx.m_280509_(xpX, hY, xpX + xpW, hY + 2, 0xFF1A1A2A);
                gfx.m_280509_(xpX, hY, xpX + (int)(xpW * Mth.m_14036_(air, 0f, 1f)), hY + 2, 0xFF44CCFF);
                // Air is counted in ticks, 20 per second, and rounded up: 150 of 300 gives a half
                // bar and "AIR 8s".
                String airText = "AIR " + Math.max(0, (int)Math.ceil(player.m_20146_() / 20.0)) + "s";
                gfx.m_280056_(font, airText, xpX + xpW + 4, hY - 4, 0xFF44CCFF, true);
            }

            // Pops the pose pushed for the health panel, so the later elements are drawn at normal
            // screen scale and position.
            gfx.m_280168_().m_85849_();
        }

        // Floor indicator
        if (!partyOnly && SaoConfig.SHOW_FLOOR_INDICATOR.get()) {
            Holder<Biome> biome = player.m_9236_().m_204166_(player.m_20183_());
            // Uses the path of the biome key with underscores turned into spaces, or "Unknown"
            // when the holder has no key. For example "dark_forest" becomes "Floor: Dark Forest".
            String biomeName = biome.m_203543_().map(k -> k.m_135782_().m_135815_().replace("_", " ")).orElse("Unknown");
            String floorText = "Floor: " + capitalize(biomeName);
            // Centred horizontally 5 px from the top, with a translucent alpha of 0xAA.
            int floorX = (screenWidth - font.m_92895_(floorText)) / 2;
            gfx.m_280056_(font, floorText, floorX, 5, 0xAAFFFFFF, true);
        }

        // XP Gains popups
        if (!partyOnly && SaoConfig.ENABLE_XP_POPUP.get()) renderXpGains(gfx, font, screenWidth);

        // Level up animation
        if (!partyOnly && SaoConfig.ENABLE_LEVELUP_ANIMATION.get()) renderLevelUpAnimation(gfx, font, screenWidth, screenHeight);

        // Toasts
        if (SaoConfig.ENABLE_TOAST_NOTIFICATIONS.get()) renderToasts(gfx, font, screenWidth);

        // Party
        if (SaoConfig.ENABLE_PARTY_SYSTEM.get() && SaoConfig.PARTY_SHOW_ON_HUD.get() && !ClientSaoData.partyMembers.isEmpty()) {
            // The party list gets the same offset and scale as the health panel, so it moves
            // together with it.
            gfx.m_280168_().m_85836_();
            gfx.m_280168_().m_252880_(hudOffsetX, hudOffsetY, 0.0f);
            gfx.m_280168_().m_85841_(hudScale, hudScale, 1.0f);
            renderPartyDisplay(gfx, font, hudScale);
            gfx.m_280168_().m_85849_();
        }

        // ═══ CIRCULAR HOTBAR 9 slots ═══
        if (SaoConfig.SHOW_CIRCULAR_HOTBAR.get()) {
            renderCircularHotbar(gfx, player, screenWidth, screenHeight);
        }

        // Turns blending off again to match the enableBlend at the start of the frame.
        RenderSystem.disableBlend();
    };

    /**
     * Alternative bar renderer that shares the static health state with SAO_HUD, so the two must
     * not both run in the same frame. Calling both would advance the smoothing and flash twice. It
     * draws a vertical two-colour gradient at a fixed offset from (hudX, hudY).
     */
    private static void renderHealthBar(GuiGraphics gfx, Player player, int hudX, int hudY) {
        float currentHealth = player.m_21223_();
        float maxHealth = player.m_21233_();
        if (maxHealth <= 0) maxHealth = 1.0f;
        if (animatedHealth < 0) { animatedHealth = currentHealth; lastHealth = currentHealth; }
        if (currentHealth < lastHealth) flashTimer = 1.0f;
        lastHealth = currentHealth;
        if (flashTimer > 0) flashTimer -= 0.05f;
        animatedHealth = Mth.m_14179_(ANIMATION_SPEED, animatedHealth, currentHealth);
        float healthPercentage = animatedHealth / maxHealth;
        // The fill width scales from 0 to 192 px; a dark 192 px track is drawn first, behind it.
        int currentWidth = (int)(BAR_PIXEL_WIDTH * healthPercentage);
        long timeMs = System.currentTimeMillis();
        float pulse = (float)(Math.sin(timeMs / 200.0)) * 0.1f;
        int colorBottom, colorTop;
        if (healthPercentage > 0.5f) {
            colorBottom = getColor(0.08f + pulse, 0.45f, 0.08f);
            colorTop = getColor(0.12f + pulse, 0.72f, 0.12f);
        } else if (healthPercentage > 0.25f) {
            colorBottom = getColor(0.45f + pulse, 0.2f, 0.0f);
            colorTop = getColor(0.72f + pulse, 0.34f, 0.05f);
        } else {
            float fastPulse = (float)(Math.sin(timeMs / 100.0)) * 0.15f;
            colorBottom = getColor(0.32f + fastPulse, 0.0f, 0.0f);
            colorTop = getColor(0.62f + fastPulse, 0.04f, 0.04f);
        }
        if (flashTimer > 0) {
            colorTop = interpolateColor(colorTop, 0xFFFFFFFF, flashTimer);
            colorBottom = interpolateColor(colorBottom, 0xFFFFFFFF, flashTimer);
        }
        int barX = hudX + BAR_OFFSET_X;
        int barY = hudY + BAR_OFFSET_Y;
        gfx.m_280509_(barX, barY, barX + BAR_PIXEL_WIDTH, barY + BAR_PIXEL_HEIGHT, 0xFF333333);
        gfx.m_280024_(barX, barY, barX + currentWidth, barY + BAR_PIXEL_HEIGHT, colorTop, colorBottom);
        // Brilho que percorre a barra
        float shimmer = (float)(Math.sin(timeMs / 400.0) * 0.5 + 0.5);
        int shimmerX = (int)(BAR_PIXEL_WIDTH * shimmer);
        if (shimmerX < currentWidth) {
            gfx.m_280509_(barX + shimmerX, barY, barX + shimmerX + 8, barY + BAR_PIXEL_HEIGHT, 0x20FFFFFF);
        }
    }

    /**
     * Entries stack downward from y=30, 12 px apart, and each one is lifted by its own yOffset as
     * it ages.
     */
    private static void renderXpGains(GuiGraphics gfx, Font font, int screenWidth) {
        int y = 30;
        for (ClientSaoData.XpGainEntry entry : ClientSaoData.xpGains) {
            // Fully opaque until the last 20 ticks, then fading: at 10 ticks left the alpha is
            // 127, giving 0x7F44FF44.
            float alpha = Math.min(1.0f, entry.ticksRemaining / 20.0f);
            int color = ((int)(alpha * 255) << 24) | 0x44FF44;
            String text = "+" + entry.amount + " XP";
            gfx.m_280056_(font, text, screenWidth / 2 - font.m_92895_(text) / 2, y - (int) entry.yOffset, color, true);
            y += 12;
        }
    }

    /**
     * Draws nothing once the timer reaches 0. The timer is counted down in tickAnimations.
     */
    private static void renderLevelUpAnimation(GuiGraphics gfx, Font font, int screenWidth, int screenHeight) {
        if (ClientSaoData.levelUpAnimTimer <= 0) return;
        float progress = ClientSaoData.levelUpAnimTimer / 100.0f;
        // Progress runs from 1 to 0 as the timer falls from 100, and doubling it keeps the text
        // opaque until 50 ticks remain.
        float alpha = Math.min(1.0f, progress * 2.0f);
        int color = ((int)(alpha * 255) << 24) | 0xFFD700;
        String text = "LEVEL UP!";
        String levelText = "Level " + ClientSaoData.levelUpNewLevel;
        float s = 2.0f;
        // Positions are divided by the 2x scale because the pose is scaled before drawing. On a
        // 320-wide screen the centre becomes 80 in scaled units.
        int textX = (int)(screenWidth / 2 / s - font.m_92895_(text) / 2);
        int textY = (int)(screenHeight / 3 / s);
        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_85841_(s, s, 1.0f);
        gfx.m_280056_(font, text, textX, textY, color, true);
        gfx.m_280056_(font, levelText, textX + (font.m_92895_(text) - font.m_92895_(levelText)) / 2, textY + 14, 0xFFFFFFFF, true);
        gfx.m_280168_().m_85849_();
    }

    /**
     * Toasts are right-aligned 10 px from the edge and stacked 30 px apart from y=50; each is 26
     * px tall with a gold left stripe.
     */
    private static void renderToasts(GuiGraphics gfx, Font font, int screenWidth) {
        int toastY = 50;
        for (ClientSaoData.ToastEntry toast : ClientSaoData.toasts) {
            float alpha = Math.min(1.0f, toast.ticksRemaining / 20.0f);
            int bgAlpha = (int)(alpha * 200), textAlpha = (int)(alpha * 255);
            // The width fits the longer of title and message, plus 20 px of padding.
            int toastWidth = Math.max(font.m_92895_(toast.title), font.m_92895_(toast.message)) + 20;
            int toastX = screenWidth - toastWidth - 10;
            // The background tint depends on the type string; any other type gets blue. The
            // background alpha tops out at 200, not 255, so it stays slightly see-through.
            int bgColor = switch (toast.type) {
                case "success" -> (bgAlpha << 24) | 0x1A5A1A;
                case "error" -> (bgAlpha << 24) | 0x5A1A1A;
                case "warning" -> (bgAlpha << 24) | 0x5A5A1A;
                default -> (bgAlpha << 24) | 0x1A1A5A;
            };
            gfx.m_280509_(toastX, toastY, toastX + toastWidth, toastY + 26, bgColor);
            gfx.m_280509_(toastX, toastY, toastX + 2, toastY + 26, (textAlpha << 24) | 0xFFD700);
            gfx.m_280056_(font, toast.title, toastX + 6, toastY + 3, (textAlpha << 24) | 0xFFD700, false);
            gfx.m_280056_(font, toast.message, toastX + 6, toastY + 14, (textAlpha << 24) | 0xCCCCCC, false);
            toastY += 30;
        }
    }

    /**
     * Called inside the scaled pose. Each member takes 20 px: a name line, then a 4 px health bar
     * with a percentage or "DEAD" beside it.
     */
    private static void renderPartyDisplay(GuiGraphics gfx, Font font, float hudScale) {
        // The start y grows with the HUD scale; at scale 1 it is 95.
        int partyX = 5, partyY = (int)(75 * hudScale) + 20;
        gfx.m_280509_(partyX - 2, partyY - 2, partyX + 90, partyY + 10, 0x88000000);
        gfx.m_280056_(font, I18n.m_118938_("gui.sao.hud.party"), partyX, partyY, 0xFFFFD700, true);
        partyY += 14;
        for (ClientSaoData.PartyMemberInfo member : ClientSaoData.partyMembers) {
            String nameText = "Lv." + member.level + " " + member.name;
            int nameColor = member.isDead ? 0xFFFF4444 : 0xFFCCCCCC;
            gfx.m_280056_(font, nameText, partyX, partyY, nameColor, true);
            partyY += 10;
            int barWidth = 80, barHeight = 4;
            gfx.m_280509_(partyX, partyY, partyX + barWidth, partyY + barHeight, 0xFF333333);
            if (member.isDead) {
                gfx.m_280509_(partyX, partyY, partyX + 2, partyY + barHeight, 0xFFFF0000);
            } else {
                int hpColor;
                if (member.healthPercent > 0.5f) hpColor = 0xFF44FF44;
                else if (member.healthPercent > 0.25f) hpColor = 0xFFFFAA00;
                else hpColor = 0xFFFF4444;
                // The fraction is clamped so the bar never goes past 80 px. The text below is not
                // clamped and truncates, so 0.734 reads "73%".
                int fillWidth = (int)(barWidth * Mth.m_14036_(member.healthPercent, 0f, 1f));
                gfx.m_280509_(partyX, partyY, partyX + fillWidth, partyY + barHeight, hpColor);
            }
            String hpText;
            if (member.isDead) {
                hpText = "DEAD";
            } else {
                hpText = (int)(member.healthPercent * 100) + "%";
            }
            int hpTextColor = member.isDead ? 0xFFFF4444 : 0xFFAAAAAA;
            gfx.m_280056_(font, hpText, partyX + barWidth + 4, partyY - 2, hpTextColor, false);
            partyY += 10;
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // CURSOR/SLOT QUADRADO COM IMAGEM DE FUNDO
    // ═══════════════════════════════════════════════════════════════

    private static final ResourceLocation SLOT_BG = new ResourceLocation("daswordartonmine", "textures/gui/hotbar/slot_bg.png");

    /**
     * Despite the name, lays out nine square slots in a row centred at the bottom, highlighting
     * the selected hotbar index and drawing each stack with its decorations.
     */
    private static void renderCircularHotbar(GuiGraphics gfx, Player player, int screenWidth, int screenHeight) {
        // 9 slots centralizados embaixo
        int slotCount = 9;
        int slotSize = 22; // grande e visível
        int gap = 3;
        // 9 slots of 22 px with 3 px gaps give 222 px; on a 427-wide screen the row starts at
        // x=102.
        int totalWidth = slotCount * (slotSize + gap) - gap;
        int startX = (screenWidth - totalWidth) / 2;
        // The row sits 4 px above the bottom edge.
        int baseY = screenHeight - slotSize - 4;
        int selectedSlot = player.m_150109_().f_35977_;

        // SEMPRE habilitar blend antes de desenhar texturas
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        for (int i = 0; i < slotCount; i++) {
            int sx = startX + i * (slotSize + gap);
            boolean selected = (i == selectedSlot);

            // Fundo do slot — iluminar quando selecionado
            if (selected) {
                // The shader colour tints the slot texture: gold for the selected slot, dimmed
                // grey for the rest. It is reset to white after each slot.
                RenderSystem.setShaderColor(1.0f, 0.85f, 0.3f, 1.0f); // amarelo iluminado
            } else {
                RenderSystem.setShaderColor(0.85f, 0.85f, 0.85f, 0.85f); // normal/recuado
            }
            // Samples the full 2000x2000 texture and scales it down into the 22x22 slot.
            gfx.m_280411_(SLOT_BG, sx, baseY, slotSize, slotSize, 0.0f, 0.0f, 2000, 2000, 2000, 2000);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

            // Renderizar item NO MEIO do slot
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_()) {
                // Items are 16 px, so the 3 px offset centres them in a 22 px slot.
                int itemX = sx + (slotSize - 16) / 2;
                int itemY = baseY + (slotSize - 16) / 2;
                gfx.m_280480_(stack, itemX, itemY);
                gfx.m_280370_(Minecraft.m_91087_().f_91062_, stack, itemX, itemY);
            }
        }

        RenderSystem.disableBlend();
    }

    /**
     * Draws a disc one 1 px row at a time. Each row's half-width is sqrt(r²−y²), so radius 3 gives
     * a 6 px row at y=0. The top and bottom rows have width 0 and are skipped.
     */
    private static void drawFilledCircle(GuiGraphics gfx, int cx, int cy, int radius, int color) {
        for (int y = -radius; y <= radius; y++) {
            int hw = (int)Math.sqrt(radius * radius - y * y);
            if (hw > 0) gfx.m_280509_(cx - hw, cy + y, cx + hw, cy + y + 1, color);
        }
    }

    /**
     * Advances all timed HUD state by one step. Each list is walked with its iterator so entries
     * can be removed during the loop without a concurrent-modification error.
     */
    public static void tickAnimations() {
        // XP gains
        Iterator<ClientSaoData.XpGainEntry> xpIt = ClientSaoData.xpGains.iterator();
        // XP popups rise 0.5 px per call and are removed when their counter reaches 0.
        while (xpIt.hasNext()) { ClientSaoData.XpGainEntry e = xpIt.next(); e.ticksRemaining--; e.yOffset += 0.5f; if (e.ticksRemaining <= 0) xpIt.remove(); }
        // Level up
        if (ClientSaoData.levelUpAnimTimer > 0) ClientSaoData.levelUpAnimTimer--;
        // Damage numbers
        Iterator<ClientSaoData.DamageNumberEntry> dmgIt = ClientSaoData.damageNumbers.iterator();
        // Damage numbers move by their vertical velocity, which grows by 0.002 per call, so their
        // motion speeds up over time.
        while (dmgIt.hasNext()) { ClientSaoData.DamageNumberEntry e = dmgIt.next(); e.ticksRemaining--; e.y += e.velocityY; e.velocityY += 0.002f; if (e.ticksRemaining <= 0) dmgIt.remove(); }
        // Toasts
        Iterator<ClientSaoData.ToastEntry> toastIt = ClientSaoData.toasts.iterator();
        while (toastIt.hasNext()) { ClientSaoData.ToastEntry e = toastIt.next(); e.ticksRemaining--; if (e.ticksRemaining <= 0) toastIt.remove(); }
    }

    /**
     * Clamps each channel to 0–1 and packs it as an opaque ARGB int.
     */
    private static int getColor(float r, float g, float b) {
        return 0xFF000000 | ((int)(Mth.m_14036_(r, 0f, 1f) * 255) << 16) | ((int)(Mth.m_14036_(g, 0f, 1f) * 255) << 8) | (int)(Mth.m_14036_(b, 0f, 1f) * 255);
    }
    /**
     * Blends each RGB channel linearly by f and ignores the input alpha, so the result is always
     * opaque. Halfway from 0x1F to 0xFF gives 31+224*0.5=143.
     */
    private static int interpolateColor(int c1, int c2, float f) {
        int r = (int)((c1>>16&0xFF)+((c2>>16&0xFF)-(c1>>16&0xFF))*f);
        int g = (int)((c1>>8&0xFF)+((c2>>8&0xFF)-(c1>>8&0xFF))*f);
        int b = (int)((c1&0xFF)+((c2&0xFF)-(c1&0xFF))*f);
        return 0xFF000000 | (r<<16) | (g<<8) | b;
    }
    /**
     * Returns null or an empty string unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        StringBuilder sb = new StringBuilder();
        // Upper-cases the first letter of each word and skips empty pieces from repeated spaces,
        // so "dark  forest" becomes "Dark Forest".
        for (String w : s.split(" ")) { if (!w.isEmpty()) { sb.append(Character.toUpperCase(w.charAt(0))); if (w.length() > 1) sb.append(w.substring(1)); sb.append(" "); } }
        return sb.toString().trim();
    }
}
