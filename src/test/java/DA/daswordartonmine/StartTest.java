/*
 * Checks that a fresh player's /sao stats prints the echoed command and three stat lines, exactly
 * these and in this order.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void statsCommandAnswersThroughTheLoadedMod() {
        List<String> out = Game.run("/sao stats");
        assertEquals(List.of("[Dev ran] /sao stats",
                "[Dev] [SAO] Level: 1 | XP: 0/100",
                "[Dev] [SAO] STR:1 AGI:1 VIT:1 Points:0",
                "[Dev] [SAO] Title: Beginner | Kills: 0 mobs, 0 players"), out);
    }
}
