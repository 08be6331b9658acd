/*
 * Tests the Slant sword skill and the skill slots on the server and in the client bind screen:
 * hits, sounds and particles, the cooldown, key bindings, skills added to SwordSkillManager.SKILLS
 * while running, and the angle of the hit cone. Mob health is read back from the entity list by
 * position. slantAt clears zombies and waits out the cooldown, so each cast starts fresh.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.client.ClientSkillSlots;
import DA.daswordartonmine.common.skill.SwordSkillManager;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class SwordSkillTest {
    static final String OK = "[Dev] [SAO] Slant!";

    /**
     * Positions are matched with ==, so callers pass the exact summon coordinates; -1 means no
     * living non-player entity stands there, which fails any health assertion.
     */
    static float hp(double x, double z) {
        return Game.get().entities().stream().filter(e -> e instanceof LivingEntity && !(e instanceof Player)
                && e.m_20185_() == x && e.m_20189_() == z).map(e -> ((LivingEntity) e).m_21223_()).findFirst().orElse(-1f);
    }

    static List<String> slantAt(String... zombies) {
        // 600 ticks at 20 per second are the 30 seconds of Slant's cooldown, so the cast below is
        // not refused.
        Game.run("/kill minecraft:zombie", "tick 600");
        for (String z : zombies) Game.run("/summon minecraft:zombie " + z);
        return Game.run("/sao skill slant");
    }

    @Test
    void slantHitsTheMobInFront() {
        ClientSaoData.toasts.clear();
        List<String> out = slantAt("0.5 64 3", "0.5 64 -3", "0.5 64 12");
        assertEquals(18, out.stream().filter(l -> l.startsWith("[particle] minecraft:dust") && l.endsWith("to Dev forced")).count());
        assertTrue(out.containsAll(List.of("[sound] minecraft:entity.player.attack.sweep pitch 1.15", OK)));
        // Only the zombie at z 3 loses health, going from 20 to 14; the ones at z -3 and z 12 keep
        // 20.
        assertEquals(14f, hp(0.5, 3));
        assertEquals(20f, hp(0.5, -3));
        assertEquals(20f, hp(0.5, 12));
        // The toast list was cleared at the start, so index 0 is the toast this cast added.
        ClientSaoData.ToastEntry t = ClientSaoData.toasts.get(0);
        assertEquals("Sword Skill/Slant", t.title + "/" + t.message);
    }

    @Test
    void cooldownRefusesThenAllows() {
        ServerPlayer p = Game.get().server.m_6846_().m_11255_("Dev");
        assertTrue(slantAt().contains(OK));
        assertEquals(List.of("[Dev ran] /sao skill slant", "[Dev] [SAO] Slant cooldown (30s)"), Game.run("/sao skill slant"));
        // 581 of the 600 cooldown ticks pass, leaving 19; the refusal then reads 0s, so the shown
        // seconds are 19 / 20 rounded down.
        Game.run("tick 581");
        assertEquals(19, SwordSkillManager.getCooldownRemaining(p, "slant"));
        assertTrue(Game.run("/sao skill slant").contains("[Dev] [SAO] Slant cooldown (0s)"));
        Game.run("tick 19");
        assertEquals(0, SwordSkillManager.getCooldownRemaining(p, "slant"));
        assertTrue(Game.run("/sao skill slant").contains(OK));
        assertEquals(List.of("[Dev ran] /sao skill nosuch", "[Dev] [SAO] Unknown skill: nosuch"), Game.run("/sao skill nosuch"));
    }

    @Test
    void keysBindAndUseSkills() {
        Game.run("/kill minecraft:zombie", "tick 600");
        // With slot 0 empty, R sends no command and only the key echo comes back.
        ClientSkillSlots.setSlot(0, "");
        assertEquals(List.of("> key R"), Game.run("key R"));
        assertTrue(Game.run("key K", "screen").contains("[screen] SaoSkillBindScreen"));
        Game.run("tick 5", "move 60 120", "click 60 120", "move 330 50", "click 330 50", "key ESCAPE");
        assertEquals("slant", ClientSkillSlots.getSlot(0));
        // The bind screen clicks have put slant into slot 0, so R now runs it as a command.
        List<String> out = Game.run("key R");
        assertEquals("[Dev ran] /sao skill slant", out.get(1));
        assertTrue(out.contains(OK));
    }

    @Test
    void addedSkillsKeepTheirRules() {
        // Skills another mod adds: a tier-1 skill, a four-hit combo, and enough to fill nine rows of the bind screen.
        SwordSkillManager.SKILLS.put("t1", new SwordSkillManager.SkillDef("t1", "Tier", 1f, 6f, 20, 1, SwordSkillManager.SkillType.SLASH, "sao.skill.tier1"));
        SwordSkillManager.SKILLS.put("combo", new SwordSkillManager.SkillDef("combo", "Combo", 12f, 6f, 20, 4, SwordSkillManager.SkillType.MULTI_HIT, "sao.skill.basic"));
        for (int i = 3; i <= 33; i++) SwordSkillManager.SKILLS.put("s" + i, new SwordSkillManager.SkillDef("s" + i, "S" + i, 1f, 6f, 20, 1, SwordSkillManager.SkillType.BUFF, "sao.skill.basic"));
        try {
            // Cid, a new player without the needed permission, is refused the tier-1 skill.
            assertTrue(Game.run("join Cid", "as Cid /sao skill t1").contains("[Cid] [SAO] You don't have permission for Tier"));
            Game.run("/tp 0.5 64 0.5 0 0", "/kill minecraft:zombie", "tick 30", "/summon minecraft:zombie 0.5 64 3", "/sao skill combo");
            // The four-hit combo takes the zombie from 20 to 8.
            assertEquals(8f, hp(0.5, 3));
            // The wheel scrolls as far as the drawn rows: the ninth row shows in the eighth place.
            Game.run("key K", "tick 12", "scroll 300 300 -1", "click 60 400", "click 330 50", "key ESCAPE");
            assertEquals("s32", ClientSkillSlots.getSlot(0));
        } finally {
            // retainAll on the key set removes entries from the map itself, so later tests see
            // only slant even when an assertion above fails.
            SwordSkillManager.SKILLS.keySet().retainAll(List.of("slant"));
        }
    }

    @Test
    void coneKeepsTargetsWithin75Degrees() {
        // 80 degrees off the look at 2 blocks is skipped, 70 degrees at 4 blocks is hit.
        slantAt("2.47 64 0.85", "-3.26 64 1.87");
        assertEquals(20f, hp(2.47, 0.85));
        assertEquals(14f, hp(-3.26, 1.87));
    }
}
