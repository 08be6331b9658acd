/*
 * Tests party, friend, guild and duel commands between Dev and Bob, who joins once in @BeforeAll,
 * and also drives the Social menu. A command prefixed "as Bob" runs for Bob, and each reply is
 * expected as a line tagged with the player who receives it. Nothing resets social state between
 * tests, so the tests end with the parties and guilds they made disbanded or left.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// By name, so party() attacks Bob before partyRules() puts P1..P7 in front of Dev.
@TestMethodOrder(MethodOrderer.MethodName.class)
class SocialTest {
    @BeforeAll
    static void bob() { Game.run("join Bob"); }

    // "Who|text" must be printed as "[Who] [SAO] text".
    static void has(List<String> o, String... l) {
        for (String s : l) {
            // The pipe is escaped because replaceFirst takes a regex, where a bare | is
            // alternation; only the first one is replaced, so "Dev| Bob - online" becomes "[Dev]
            // [SAO]  Bob - online" with both spaces kept.
            String x = "[" + s.replaceFirst("\\|", "] [SAO] ");
            assertTrue(o.contains(x), x + " in " + o);
        }
    }

    // Menu: open, Social ring, then a submenu row (screen coordinates = drawn * 0.62).
    static List<String> menu(String... more) {
        // Every call opens the menu, waits, picks the Social entry at 427 208, runs the given
        // clicks and ends by pressing ESCAPE.
        List<String> a = new ArrayList<>(List.of("key M", "tick 12", "click 427 208", "tick 10"));
        a.addAll(List.of(more));
        a.add("key ESCAPE");
        return Game.run(a.toArray(String[]::new));
    }

    @Test
    void party() {
        // The first two commands fail because Dev has no party yet, and the /party and /sao party
        // forms answer alike; Bob's deny clears the invite, so his first accept finds none and
        // only the second invite is accepted.
        has(Game.run("/party leave", "/sao party invite Bob", "/sao party create", "/party create", "/party invite Dev",
                "/party invite Bob", "as Bob /sao party deny", "as Bob /party accept", "/sao party invite Bob",
                "as Bob /party accept", "as Bob /sao party disband"),
                "Dev|You are not in a party.", "Dev|You are not in a party. Create one with /sao party create.",
                "Dev|Party created. Invite players with /sao party invite <player>.", "Dev|You are already in a party.",
                "Dev|You cannot invite yourself.", "Bob|Party invite declined.", "Dev|Bob declined your party invite.",
                "Bob|You have no party invite.", "Dev|Bob joined the party.", "Bob|Only the party leader can disband the party.");
        Game.run("/sao admin setlevel Bob 4", "/give Dev minecraft:iron_sword", "attack", "tick 20");
        // Each member prints as level, name, health fraction and dead flag run together, so
        // "4Bob0.7false" is level 4, Bob, 0.7 of full health, alive.
        assertEquals("[1Dev1.0false, 4Bob0.7false]", ClientSaoData.partyMembers.stream()
                .map(m -> m.level + m.name + m.healthPercent + m.isDead).toList().toString());
        Game.run("/kill Bob", "tick 20");
        assertTrue(ClientSaoData.partyMembers.get(1).isDead);
        Game.run("tick 40");
        // Party row, then Disband.
        has(menu("click 515 182", "tick 10", "click 515 244", "tick 10"), "Dev|The party was disbanded.", "Bob|The party was disbanded.");
        // Disbanding from the menu leaves the client member list empty.
        assertEquals(List.of(), ClientSaoData.partyMembers);
    }

    @Test
    void partyRules() {
        Game.run("/party create", "/party invite Bob", "as Bob /party accept");
        // Dev leaving hands leadership to Bob, Bob invites Dev back, and when Bob leaves Dev
        // becomes leader again; Dev leaving while alone ends the party.
        has(Game.run("/party leave", "as Bob /party invite Dev", "/party accept", "as Bob /party leave", "/party leave"),
                "Bob|Dev left the party.", "Bob|You are now the party leader.", "Dev|You are now the party leader.",
                "Dev|You left the party. The party has ended.");
        List<String> a = new ArrayList<>(List.of("/party create"));
        // P1 to P7 join one by one, so with Dev the party holds 8 and the invite to Bob is refused
        // as full; the disband afterwards frees all seven.
        for (int i = 1; i < 8; i++) a.addAll(List.of("join P" + i, "/party invite P" + i, "as P" + i + " /party accept"));
        a.addAll(List.of("/party invite Bob", "/party disband"));
        has(Game.run(a.toArray(String[]::new)), "Dev|Your party is full (8 players).");
        // The invite is still pending after the disband, so Bob's accept meets a party that is
        // gone.
        has(Game.run("/party create", "/party invite Bob", "/party disband", "as Bob /party accept"),
                "Bob|That party no longer exists.");
    }

    @Test
    void friends() {
        // Adding Bob is reported to both players, and a repeat add is refused instead of adding
        // him twice.
        has(Game.run("/sao friend add Dev", "/sao friend add Bob", "/sao friend add Bob", "/sao friend list"),
                "Dev|You cannot add yourself as a friend.", "Dev|Bob added to your friends.", "Bob|Dev added you as a friend.",
                "Dev|Bob is already your friend.", "Dev|Friends (1):", "Dev| Bob - online");
        has(Game.run("/sao friend remove Bob", "/sao friend remove Bob", "/sao friend list"),
                "Dev|Bob removed from your friends.", "Dev|Bob is not on your friend list.",
                "Dev|Your friend list is empty. Add friends with /sao friend add <player>.");
    }

    @Test
    void guild() {
        // Creating "knights" fails after "Knights" was made, and joining by the lower-case name
        // finds the guild, so guild names are matched without regard to case.
        has(Game.run("/sao guild info", "/sao guild join Nope", "/sao guild create Knights", "as Bob /sao guild create knights",
                "as Bob /sao guild join knights", "/sao guild create X", "as Bob /sao guild promote Dev", "as Bob /sao guild kick Dev"),
                "Dev|You are not in a guild.", "Dev|Unknown guild: Nope", "Dev|Guild Knights created. You are its Leader.",
                "Bob|The guild name knights is already taken.", "Dev|Bob joined the guild Knights.",
                "Dev|You are already a member of Knights.", "Bob|Only the guild Leader can promote members.",
                "Bob|Only the Leader and Officers can kick members.");
        // Guild row, Bob's member row, then Promote.
        List<String> o = menu("click 515 207", "tick 10", "click 515 207", "tick 10", "click 515 182");
        assertTrue(o.contains("[Dev ran] /sao guild sync"), o::toString);
        has(o, "Bob|Bob was promoted to Officer.");
        // The expected string is the guild name, Dev's rank, then each member as name, rank and
        // online flag.
        assertEquals("Knights Leader [Dev Leader true, Bob Officer true]", ClientSaoData.guildName + " " + ClientSaoData.guildRank
                + " " + ClientSaoData.guildMembers.stream().map(m -> m.name + " " + m.rank + " " + m.online).toList());
        // Bob as Officer still cannot kick the Leader; once Dev leaves Bob becomes Leader, and his
        // own leave dissolves the guild, which guildRanks needs because a member cannot create
        // another one.
        has(Game.run("as Bob /sao guild kick Dev", "/sao guild leave", "as Bob /sao guild info", "as Bob /sao guild leave"),
                "Bob|You can only kick members of a lower rank.", "Bob|Dev left the guild.", "Bob|Bob is now the guild Leader.",
                "Bob|Guild: Knights | Your rank: Leader | Members: 1", "Bob|You left Knights. The guild has been dissolved.");
        assertEquals("", ClientSaoData.guildName);
    }

    @Test
    void guildRanks() {
        Game.run("/sao guild create K2", "as Bob /sao guild join K2");
        // Demoting a plain member fails, a second promote is refused and Bob as Officer cannot
        // demote; Dev then kicks Bob, who gets the kick message.
        has(Game.run("/sao guild demote Bob", "/sao guild promote Bob", "/sao guild promote Bob", "/sao guild demote Bob",
                "/sao guild promote Bob", "as Bob /sao guild demote Dev", "/sao guild kick Bob"),
                "Dev|Bob is not an Officer.", "Dev|Bob is already Officer.", "Bob|Bob was demoted to Member.",
                "Bob|Only the guild Leader can demote members.", "Bob|You were kicked from the guild K2 by Dev.");
        // Dev, alone in K2 after the kick, leaves so the tests that follow start outside any
        // guild.
        Game.run("/sao guild leave");
    }

    @Test
    void duel() {
        // Bob cannot challenge himself, the first challenge reaches Dev, and a repeat is refused
        // while the first is pending.
        has(Game.run("as Bob /sao duel challenge Bob", "as Bob /sao duel challenge Dev", "as Bob /sao duel challenge Dev"),
                "Bob|You cannot challenge yourself.", "Dev|Bob challenges you to a duel!", "Bob|You already challenged Dev.");
        assertTrue(ClientSaoData.duelRequestPending);
        assertEquals("Bob", ClientSaoData.duelChallengerName);
        // Bob's cancel withdraws the request; the expected lines include the GUI hint, the decline
        // and the no-request reply, and the pending flag is false afterwards.
        has(Game.run("as Bob /sao duel cancel", "/sao duel accept", "/sao duel deny", "/sao duel cancel"),
                "Dev|Bob withdrew their duel request.", "Bob|Duel request withdrawn.",
                "Dev|Use the GUI button or respond via interface.", "Dev|Duel declined.", "Dev|You have no pending duel request.");
        assertFalse(ClientSaoData.duelRequestPending);
    }
}
