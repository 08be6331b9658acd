/*
 * Drives the shared game through chat commands and tick, attack and shot actions, then checks the
 * HUD two ways: exact ARGB colours at fixed pixels of a rendered frame, and the recorded quad
 * lines printed by a screenshot. hud follows the bars as the player drowns and as config values
 * change. bars and mob check the health bar quads over entities and the blacklist, and tickDown
 * watches client timers count down. bars and mob kill what they spawn so the other tests start
 * from an empty area.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import static DA.daswordartonmine.client.ClientSaoData.*;
import DA.daswordartonmine.client.entity.*;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.entity.SaoMobEntity;
import java.awt.image.BufferedImage;
import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.QuadRecorder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import org.junit.jupiter.api.Test;

class HudTest {
    /**
     * Colours asserted at points the HUD must leave uncovered.
     */
    static final int SKY = 0xFF78A7FF, GROUND = 0xFF5C8A3A;

    /**
     * Renders n frames and returns only the last, so anything that advances per frame gets n
     * steps; with n of 0 it returns null.
     */
    static BufferedImage frame(int n) {
        BufferedImage i = null;
        while (n-- > 0) i = Game.get().mc.renderFrame(0, 0, new QuadRecorder());
        return i;
    }

    /**
     * getRGB packs ARGB, so bits 8 to 15 are the green channel, from 0 to 255.
     */
    static int green(BufferedImage i, int x, int y) { return i.getRGB(x, y) >> 8 & 255; }

    /**
     * xy holds x,y pairs, and each pair must match c exactly, alpha included.
     */
    static void is(BufferedImage i, int c, int... xy) {
        for (int k = 0; k < xy.length; k += 2) assertEquals(c, i.getRGB(xy[k], xy[k + 1]));
    }

    /**
     * The first run performs the actions and the second takes a screenshot. Only the quad lines
     * are kept, with the draw number, render type and GUI texture path replaced by the texture's
     * base name.
     */
    static List<String> quads(String... a) {
        Game.run(a);
        return Game.run("shot " + Game.dir().resolve("s.png")).stream().filter(s -> s.startsWith("[quad]"))
                .map(s -> s.replaceAll("#\\d+ entity_\\S+ daswordartonmine:textures/gui/(\\w+)\\.png", " $1")).toList();
    }

    @Test
    void hud() throws Exception {
        Game.run("/give Dev minecraft:apple 3", "/sao party create", "/sao admin addxp Dev 30", "tick");
        BufferedImage i = frame(1);
        // A value above 150 at x 186 next to SKY at x 187 fixes where the row-22 fill ends at full
        // health.
        assertTrue(green(i, 186, 22) > 150);
        is(i, SKY, 187, 22, 6, 76);
        is(i, 0xFF3388FF, 6, 68);
        is(i, 0xFFCC2222, 6, 72);
        is(i, 0xFF44FF44, 40, 120);
        is(i, GROUND, 337, 442, 438, 442, 430, 452, 339, 478, 521, 459);
        assertNotEquals(GROUND, i.getRGB(321, 459));
        // Under water air runs out after 15 s, then each second of drowning takes 2 health.
        Game.run("/tp 12 61 12", "tick 40");
        is(frame(1), 0xFF44CCFF, 6, 76);
        // After 420 ticks in total, 300 have used up the air and about 120 have drowned the
        // player: roughly 6 seconds, or 12 health, which the mid-range green check at 20,22
        // expects.
        Game.run("tick 380");
        i = frame(40);
        assertTrue(green(i, 20, 22) > 60 && green(i, 20, 22) < 110);
        is(i, 0xFF888888, 100, 22);
        // 60 more ticks underwater (3 seconds, about 6 more health) before returning to land, so
        // green at 20,22 drops below 40.
        Game.run("tick 60", "/tp 0.5 64 0.5", "tick");
        assertTrue(green(frame(40), 20, 22) < 40);
        // With f_35977_ set to 1, the pixel at 342,455 must show the tint and the one at 317,455
        // must not.
        Game.get().mc.f_91074_.m_150109_().f_35977_ = 1;
        // The placeholder slot texture is transparent; a white one shows the lit slot's tint.
        var t = GuiGraphics.class.getDeclaredField("TEXTURES");
        t.setAccessible(true);
        BufferedImage w = new BufferedImage(1, 1, 2);
        w.setRGB(0, 0, -1);
        ((Map<Object, Object>) t.get(null)).put(new ResourceLocation("daswordartonmine", "textures/gui/hotbar/slot_bg.png"), w);
        i = frame(1);
        is(i, 0xFFFFD84C, 342, 455);
        assertNotEquals(0xFFFFD84C, i.getRGB(317, 455));
        // Scaling and offsetting move every bar, so the old point 20,22 becomes sky and the checks
        // sample shifted points. With the hunger bar off, 0xFFCC2222 is gone while 0xFF3388FF is
        // still drawn.
        SaoConfig.HUD_SCALE.set(2.0);
        SaoConfig.HUD_OFFSET_X.set(100);
        SaoConfig.HUD_OFFSET_Y.set(50);
        SaoConfig.SHOW_HUNGER_BAR_ON_HUD.set(false);
        i = frame(1);
        assertTrue(green(i, 140, 90) < 40);
        is(i, SKY, 20, 22);
        assertNotEquals(0xFFCC2222, i.getRGB(113, 193));
        is(i, 0xFF3388FF, 113, 185);
        // With no SAO health bar the vanilla hearts come back.
        SaoConfig.SHOW_HEALTH_HUD.set(false);
        // Point 337,442, which had to be GROUND earlier, now shows the hearts. The flag is
        // restored so later tests see the SAO bar.
        is(frame(1), 0xFFD01010, 337, 442);
        SaoConfig.SHOW_HEALTH_HUD.set(true);
    }

    @Test
    void bars() {
        // Expected quad lines after the rewrite in quads. The zombie summoned at z 40 is far away
        // and adds none, so only two mobs are listed.
        String z = "[quad] Zombie ", p = "[quad] Pig ", c = "cursor rgba %s,255 x -0.115..0.115 y -0.230..0.230 z 0.004";
        String bar = "entity_bar rgba 200,200,200,200 x -0.800..0.800 y -0.080..0.080 z 0.000";
        String fill = "health_bar_base rgba %s,230 x -0.800..%s y -0.056..0.056 z 0.001", full = fill.formatted("50,255,50", "0.800");
        assertEquals(List.of(z + bar, z + full, z + c.formatted("255,35,35"), p + bar, p + full, p + c.formatted("35,255,70")),
                quads("/summon minecraft:zombie 0.5 64 4", "/summon minecraft:pig 2 64 4", "/summon minecraft:zombie 0 64 40"));
        // Each attack takes 6 of the zombie's 20 health, which is 0.3 of the 1.6-wide bar, so the
        // fill's right edge steps by 0.480 from 0.800 to 0.320, -0.160 and -0.640, and its colour
        // changes with it.
        for (String f : new String[] {"50,255,50|0.320", "255,200,30|-0.160", "255,50,50|-0.640"})
            assertEquals(z + fill.formatted((Object[]) f.split("\\|")), quads("attack 6").get(1));
        // Each entry is a blacklist pattern and the number of quads containing "bar" with both
        // mobs alive: 4 means neither is hidden, 2 means one is, and 0 means both are.
        for (String r : new String[] {"minecraft:pig|2", "minecraft:*|0", "*|0", " ZOMB |2", "minecraft:pi|4"}) {
            SaoConfig.ENTITY_HEALTH_BAR_BLACKLIST.set(List.of(r.split("\\|")[0]));
            assertEquals(r.split("\\|")[1], "" + quads().stream().filter(s -> s.contains("bar")).count(), r);
        }
        SaoConfig.ENTITY_HEALTH_BAR_BLACKLIST.set(List.of());
        // Removes the mobs so later tests don't render them.
        Game.run("/kill minecraft:zombie", "/kill minecraft:pig");
    }

    @Test
    void mob() {
        // SaoMobExample, loaded as a mod at start, is the README's example.
        Game.run("/tp 2.5 64 38.5 0 0", "tick");
        // The second printed line is the command's own feedback.
        assertTrue(Game.run("/summon sao_mob_example:sao_mob 2.5 64 40.5").get(1).startsWith("[Dev] Summoned new entity.sao_mob_example.sao_mob"));
        var es = Game.get().entities();
        // The entity summoned last is at the end of the list.
        SaoMobEntity mob = (SaoMobEntity) es.get(es.size() - 1);
        SaoMobRenderer r = (SaoMobRenderer) Game.get().mc.m_91290_().m_114382_(mob);
        assertEquals("daswordartonmine:textures/entity/boar.png", r.m_5478_(mob).toString());
        assertInstanceOf(SaoMobModel.class, r.m_7200_());
        assertEquals(List.of(40.0, 40.0, 6.0, 0.3, 35.0), List.of((double) mob.m_21223_(), mob.m_21133_(Attributes.f_22276_),
                mob.m_21133_(Attributes.f_22281_), mob.m_21133_(Attributes.f_22279_), mob.m_21133_(Attributes.f_22277_)));
        // Lists each goal as its priority and class name, first from f_21345_ and then from
        // f_21346_.
        assertEquals("[0 FloatGoal, 2 MeleeAttackGoal, 5 WaterAvoidingRandomStrollGoal, 6 LookAtPlayerGoal, 7 RandomLookAroundGoal, "
                + "1 HurtByTargetGoal, 2 NearestAttackableTargetGoal]", java.util.stream.Stream.of(mob.f_21345_, mob.f_21346_).flatMap(s -> s.m_148105_().stream())
                .map(w -> w.m_26012_() + " " + w.m_26015_().getClass().getSimpleName()).toList().toString());
        // The first value asserted above is 40. Taking 10 leaves 0.75 of the 1.6-wide fill, so its
        // right edge is -0.800 + 1.200 = 0.400.
        assertEquals("[quad] entity.sao_mob_example.sao_mob health_bar_base rgba 50,255,50,230 x -0.800..0.400 y -0.056..0.056 z 0.001",
                quads("attack 10").get(1));
        // Cleans up and returns the player to the origin for the other tests.
        Game.run("/kill sao_mob_example:sao_mob", "/tp 0.5 64 0.5 0 0", "tick");
    }

    @Test
    void tickDown() {
        Game.run("/sao admin addxp Dev 150", "/sao skill slant", "tick");
        // The pixel at 758,60 shows 0xFFFFD700 right after the gain and must lose that colour once
        // the timers run out.
        assertEquals(0xFFFFD700, frame(1).getRGB(758, 60));
        Game.run("tick 58");
        // After 59 ticks the single xp gain has 1 tick left. The next tick removes it and starts
        // both levelUpAnimTimer and the toast's ticksRemaining at 40, and 40 more ticks bring both
        // to zero.
        assertEquals(List.of(1, 1, 1), List.of(xpGains.size(), xpGains.get(0).ticksRemaining, toasts.size()));
        Game.run("tick");
        assertEquals(List.of(0, 40, 40), List.of(xpGains.size(), levelUpAnimTimer, toasts.get(0).ticksRemaining));
        Game.run("tick 40");
        assertEquals(List.of(0, 0), List.of(toasts.size(), levelUpAnimTimer));
        assertNotEquals(0xFFFFD700, frame(1).getRGB(758, 60));
    }
}
