/*
 * Checks SAO player stats through chat commands, the stats menu, combat and death, and compares
 * the command replies with the values mirrored in ClientSaoData. Every test that begins with run()
 * first resets Dev with the admin command, so levels, stats and points start from the same state
 * whatever ran before.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayerDataTest {
    static String loginTitle;

    @BeforeAll
    static void start() {
        // Setting "?" before Game.get() means a "Beginner" in loginTitle can only have been
        // written while Game.get() ran.
        ClientSaoData.title = "?";
        Game.get();
        loginTitle = ClientSaoData.title;
    }

    static List<String> run(String... a) {
        Game.run("/sao admin resetplayer Dev");
        return Game.run(a);
    }

    /**
     * Adds the "[Dev] [SAO] " prefix to each expected line, and the failure message shows both the
     * missing line and the whole output.
     */
    static void has(List<String> out, String... lines) {
        for (String l : lines) assertTrue(out.contains("[Dev] [SAO] " + l), l + " in " + out);
    }

    @Test
    void spendAndReset() {
        String f = "Failed! (no points or invalid stat: strength/agility/vitality)";
        has(run("/sao spend strength"), f);
        // 300 XP pays 100 for level 1 and 200 for level 2, reaching level 3 with six points; five
        // spends succeed, WISDOM in capitals included, while luck gets the failure line and
        // Points:1 is left.
        has(Game.run("/sao admin addxp Dev 300", "/sao spend strength", "/sao spend agility", "/sao spend vitality",
                "/sao spend intelligence", "/sao spend WISDOM", "/sao spend luck", "/sao stats"),
                "STRENGTH increased!", "WISDOM increased!", f, "STR:2 AGI:2 VIT:2 Points:1");
        assertEquals(2, ClientSaoData.intelligence);
        // The reset refunds the five spent points, bringing the total back to 6 and every listed
        // stat to 1.
        has(Game.run("/sao resetstats", "/sao stats"), "Skill stats reset. Refunded 5 skill points.",
                "STR:1 AGI:1 VIT:1 Points:6");
        assertEquals(6, ClientSaoData.skillPoints);
    }

    @Test
    void admin() {
        Game.get().server.setOpLevel("Dev", 0);
        // get(1) is the reply after the echoed command line; without operator level the admin
        // subcommand is not accepted at all.
        assertEquals("[Dev] Incorrect argument for command", Game.run("/sao admin setlevel Dev 5").get(1));
        Game.get().server.setOpLevel("Dev", 4);
        ClientSaoData.xpGains.clear();
        // From level 5, 1250 XP pays 500 and 600 for two level-ups and leaves 150 of the 700 that
        // level 7 asks, which fits 100 × level per level.
        has(run("/sao admin setlevel Dev 5", "/sao admin addxp Dev 1250", "/sao stats"),
                "+1250 XP for Dev", "Level: 7 | XP: 150/700", "STR:1 AGI:1 VIT:1 Points:6");
        assertEquals(1250, ClientSaoData.xpGains.get(0).amount);
        assertTrue(ClientSaoData.levelUpAnimTimer > 0);
        assertEquals(7, ClientSaoData.levelUpNewLevel);
        has(Game.run("/sao spend vitality", "/sao admin resetskills Dev"), "Reset skills for Dev and refunded 1 points.");
        // 600000 XP tops out at level 100, and the expected line shows 0 XP kept rather than the
        // surplus.
        has(Game.run("/sao admin addxp Dev 600000", "/sao stats"), "Level: 100 | XP: 0/10000");
        has(Game.run("/sao admin resetplayer Dev", "/sao stats"), "Dev reset!", "Level: 1 | XP: 0/100",
                "STR:1 AGI:1 VIT:1 Points:0");
        assertEquals(1, ClientSaoData.level);
    }

    @Test
    void menuSpends() {
        // Stats row, then the five [+] rows, at drawn row centres * 0.62
        run("/sao admin addxp Dev 300", "key M", "tick 12", "click 515 124", "tick 10");
        // Five [+] rows, one tick apart, spend five of the six points from level 3, leaving the 1
        // checked below.
        for (int y : new int[] {124, 149, 175, 200, 226}) Game.run("click 515 " + y, "tick 1");
        Game.run("key ESCAPE");
        assertArrayEquals(new int[] {2, 2, 2, 2, 2, 1, 3}, new int[] {ClientSaoData.strength, ClientSaoData.agility,
                ClientSaoData.vitality, ClientSaoData.intelligence, ClientSaoData.wisdom, ClientSaoData.skillPoints,
                ClientSaoData.level});
        has(Game.run("/sao stats"), "STR:2 AGI:2 VIT:2 Points:1");
    }

    @Test
    void kills() {
        run("/tp 0.5 64 0.5 0 0", "/give Dev minecraft:iron_sword", "/summon minecraft:zombie 0.5 64 2.5", "attack 4",
                "join Bob", "/tp 0.5 64 -1.5 0 0", "attack 4", "tick");
        has(Game.run("/sao stats"), "Title: Beginner | Kills: 1 mobs, 1 players");
        assertEquals(1, ClientSaoData.playerKills);
    }

    @Test
    void keptThroughDeathAndSentAtLogin() {
        // Checks the value captured in start(), so the title must have reached the client during
        // login.
        assertEquals("Beginner", loginTitle);
        // 250 XP gives level 2 with 150 of 200; after /kill the same level, XP and spent STR are
        // reported, so they survive death.
        has(run("/sao admin addxp Dev 250", "/sao spend strength", "/kill Dev", "tick 2", "/sao stats"),
                "Level: 2 | XP: 150/200", "STR:2 AGI:1 VIT:1 Points:2");
    }
}
