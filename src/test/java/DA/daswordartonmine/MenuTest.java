/*
 * Drives the mod's client menus with scripted input and checks four kinds of result: the simple
 * class name of the open screen, the printed inventory list, the common config file on disk, and
 * the lines each Game.run call returns. Tests run in method-name order and share one running game.
 * run() resets the open screen and the main inventory list before a scenario. Game.run and on()
 * carry on from whatever state the previous step left.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.common.network.*;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.*;

// Menu coordinates: category icons at x 426, y 175 + 32 * i; submenu rows at x 509.
@TestMethodOrder(MethodOrderer.MethodName.class)
class MenuTest {
    /**
     * Read again on every call, so it always follows the object the game holds at that moment.
     */
    static Inventory inv() { return Game.get().mc.f_91074_.m_150109_(); }

    /**
     * Returns "none" when f_91080_ is null, so assertions can compare a plain string even when no
     * screen is open.
     */
    static String scr() { var s = Game.get().mc.f_91080_; return s == null ? "none" : s.getClass().getSimpleName(); }

    /**
     * Prints the first k entries of f_35974_ with the "minecraft:" prefix removed, so "5
     * minecraft:stone" reads "5 stone"; a k larger than the list throws IndexOutOfBoundsException
     * from subList.
     */
    static String stacks(int k) { return inv().f_35974_.subList(0, k).toString().replace("minecraft:", ""); }

    /**
     * Reads the whole file as text, so tests check single settings such as "enable_sao_hud = true"
     * by substring.
     */
    static String cfg() throws Exception { return Files.readString(Game.dir().resolve("config/daswordartonmine-common.toml")); }

    /**
     * Passes null to m_91152_ and fills every main-list slot with ItemStack.f_41583_ before the
     * actions, so each scenario that starts with run() begins from the same screen and inventory;
     * with no arguments it only resets.
     */
    static List<String> run(String... a) {
        Game.get().mc.m_91152_(null);
        Collections.fill(inv().f_35974_, ItemStack.f_41583_);
        return Game.run(a);
    }

    /**
     * The action output is thrown away, so checks on printed lines need Game.run instead.
     */
    static void on(String screen, String... a) { Game.run(a); assertEquals(screen, scr()); }

    @Test
    void menu() {
        // Icon y 207 is 175 + 32 * 1, the second category; the following clicks pick submenu rows
        // at x 509, and the output must show the party create command being run.
        List<String> o = run("join Cid", "key M", "tick 12", "click 426 207", "tick 10", "click 509 181", "tick 10", "click 509 194");
        assertTrue(o.contains("[Dev ran] /sao party create"));
        on("ChatScreen", "click 426 240", "tick 10", "click 509 251");
        // Typing into the screen just opened must deliver a whisper that Cid receives.
        assertTrue(Game.run("type Cid yo", "key ENTER").contains("[Cid] Dev whispers to you: yo"));
        on("SaoMenuScreen", "key M", "tick 12");
        // Each entry packs a three-digit row y and a screen name: substring(0, 3) gives "149" and
        // substring(4) skips the space to give "SaoEquipmentScreen", so a y of any other length
        // would break both cuts; ESCAPE must lead back to SaoMenuScreen before the next row.
        for (String s : new String[] {"149 SaoEquipmentScreen", "175 SaoObjectsScreen", "200 SaoSkillTreeScreen"}) {
            on(s.substring(4), "click 509 " + s.substring(0, 3));
            on("SaoMenuScreen", "key ESCAPE");
        }
    }

    @Test
    void inventory() {
        // The teleport to 0.5 64 0.5 with rotation 0 0 fixes where things end up, which the block
        // check below depends on.
        run("/tp 0.5 64 0.5 0 0", "tick", "/give Dev minecraft:apple 10", "/give Dev minecraft:stone 5", "/give Dev minecraft:dirt 3");
        on("SaoInventoryScreen", "key E");
        // After these steps the 10 apples are split as 9 and 1 over slots 4 and 5, which the next
        // assertion pins down.
        Game.run("click 303 302", "click 427 302", "click 427 302 1", "move 458 302", "tick", "release 458 302 1");
        assertEquals("[0 air, 5 stone, 3 dirt, 0 air, 9 apple, 1 apple]", stacks(6));
        Game.run("click 458 302", "click 458 302", "click 458 302 1", "click 440 249", "click 334 302 1", "click 320 249");
        // Compared with the line above, one stone and the single apple are gone and the 9 apples
        // have moved from slot 4 to slot 5.
        assertEquals("[0 air, 4 stone, 3 dirt, 0 air, 0 air, 9 apple]", stacks(6));
        // assertSame compares identity, which works because each Blocks entry is one shared
        // instance; 0 64 1 is one block along +z from the teleport spot.
        assertSame(Blocks.f_50069_, Game.get().server.m_129783_().m_8055_(new BlockPos(0, 64, 1)).m_60734_());
        Game.run("click 334 302 1", "click 320 267", "key BACKSPACE", "type 2", "click 290 214",
                "click 365 302 1", "click 350 267", "key BACKSPACE", "click 320 214");
        assertEquals("[0 air, 2 stone, 2 dirt]", stacks(3));
        Game.run("move 365 302", "key ctrl+A");
        assertEquals("[0 air, 2 stone, 0 air]", stacks(3));
        // Entities other than ItemEntity add 0, so the sum counts items lying in the world rather
        // than ItemEntity objects.
        assertEquals(5, Game.get().entities().stream().mapToInt(e -> e instanceof ItemEntity i ? i.m_32055_().m_41613_() : 0).sum());
        // The Use/Drop popup of a top-row stack covers the header buttons and takes the click first.
        Game.run("click 334 302", "click 427 202", "click 427 202 1", "click 405 166", "key BACKSPACE", "click 388 114");
        // Slot 13 is read directly because stacks() only prints a prefix of the list.
        assertEquals("1 minecraft:stone", inv().f_35974_.get(13).toString());
        on("SaoCraftingScreen", "click 393 166");
    }

    @Test
    void mode() throws Exception {
        // The action bar line alone is not enough; the next assertion checks that the toggle also
        // reached the config file.
        assertTrue(run("key M", "tick 12", "click 509 226").contains("[Dev action bar] Vanilla inventory enabled"));
        assertTrue(cfg().contains("enable_sao_inventory = false"));
        on("InventoryScreen", "key ESCAPE", "key E");
        // A second click on the same row flips the setting back, and E then opens the SAO screen
        // again.
        assertTrue(Game.run("key ESCAPE", "key M", "tick 12", "click 509 226").contains("[Dev action bar] SAO inventory enabled"));
        on("SaoInventoryScreen", "key ESCAPE", "key E");
    }

    @Test
    void equipment() {
        run("/give Dev minecraft:apple", "/give Dev minecraft:diamond_helmet", "/give Dev minecraft:shield",
                "key M", "tick 12", "click 509 149", "click 517 182", "click 407 272", "click 517 182");
        // The helmet leaves the main list for slot 3 of f_35975_ and the shield goes to f_35976_,
        // while the apple stays in slot 0.
        assertEquals("[1 apple, 0 air, 0 air]", stacks(3));
        assertEquals("[1 shield]", inv().f_35976_.toString().replace("minecraft:", ""));
        assertEquals("1 minecraft:diamond_helmet", inv().f_35975_.get(3).toString());
        // Clicking the two worn items again returns them to the main list, filling slots 1 and 2
        // in that order.
        Game.run("click 407 156 1", "click 407 272 1");
        assertEquals("[1 apple, 1 diamond_helmet, 1 shield]", stacks(3));
    }

    @Test
    void screens() {
        run("/tp 5.5 64 0.5 0 30", "tick", "/give Dev minecraft:crafting_table", "/effect give Dev minecraft:speed 30 1");
        on("SaoObjectsScreen", "key E", "click 467 166");
        on("SaoEffectsScreen", "key ESCAPE", "click 541 166");
        on("SaoCraftingScreen", "key ESCAPE", "click 393 166");
        on("SaoInventoryScreen", "key ESCAPE");
        on("SaoWorkbenchScreen", "click 303 302 1", "click 290 249", "key ESCAPE", "click 400 240 1");
        on("SaoObjectsScreen", "click 480 139");
        on("SaoEffectsScreen", "key ESCAPE", "click 583 139");
        on("SaoInventoryScreen", "key ESCAPE", "click 270 139");
    }

    @Test
    void mapChatTree() throws Exception {
        run("/tp 0.5 64 0.5 0 0", "join Bob", "key M", "tick 12");
        on("SaoSkillTreeScreen", "click 509 200");
        on("SaoMapScreen", "key ESCAPE", "tick 12", "click 426 272", "tick 10", "click 509 271");
        // The screenshot is written to the game directory and read back, so the pixel checks see
        // what was drawn; 0xFF in the top byte of each expected colour means fully opaque.
        Game.run("shot " + Game.dir().resolve("map.png"));
        var img = ImageIO.read(Game.dir().resolve("map.png").toFile());
        assertEquals(0xFF4040FF, img.getRGB(451, 264));
        assertEquals(0xFF7FB238, img.getRGB(380, 200));
        on("SaoChatScreen", "key ESCAPE", "key M", "tick 12", "click 426 240", "tick 10", "click 509 226");
        assertTrue(Game.run("click 740 103", "type hi", "key ENTER").contains("[Bob] Dev whispers to you: hi"));
        // With more lines than fit, the newest are shown and the grey welcome line leaves the first row.
        for (int i = 0; i < 22; i++) Game.run("type m" + i, "key ENTER");
        Game.run("shot " + Game.dir().resolve("chat.png"));
        img = ImageIO.read(Game.dir().resolve("chat.png").toFile());
        int grey = 0, dark = 0;
        // The scanned strip is x 116 to 399 by y 104 to 115, 284 by 12 pixels; no 0xFF999999 pixel
        // may remain there, while at least one 0xFF333333 pixel must.
        for (int x = 116; x < 400; x++) for (int y = 104; y < 116; y++) { grey += img.getRGB(x, y) == 0xFF999999 ? 1 : 0; dark += img.getRGB(x, y) == 0xFF333333 ? 1 : 0; }
        assertEquals(0, grey);
        assertTrue(dark > 0);
    }

    @Test
    void rules() {
        // With no actions run() only resets, so the slots below are set directly and the packets
        // act on a known start.
        run();
        var it = inv().f_35974_;
        it.set(0, new ItemStack(Items.f_42410_, 60));
        it.set(1, new ItemStack(Items.f_42410_, 10));
        it.set(2, new ItemStack(Items.f_41905_, 5));
        it.set(4, new ItemStack(Items.f_42472_));
        // The packets are sent in order, each acting on the slots the earlier ones left, and
        // several name slots outside the inventory such as -1, 36, 40, 50 and 99; only the end
        // state is checked.
        Object[] ps = {new PacketInventoryMove(1, 0), new PacketInventoryMove(1, 2), new PacketInventoryPlaceOne(2, 3),
            new PacketInventoryPlaceOne(2, 1), new PacketInventoryCollectSame(3), new PacketInventoryDrop(2, 99),
            new PacketInventoryDrop(0, 0), new PacketInventoryMove(-1, 40), new PacketInventoryPlaceOne(36, 0),
            new PacketInventoryCollectSame(99), new PacketInventoryDrop(50, 1), new PacketInventoryUse(-3),
            new PacketEquipmentAction(1, 4), new PacketEquipmentAction(4, 0), new PacketEquipmentAction(5, 4)};
        for (Object p : ps) NetworkHandler.sendToServer(p);
        assertEquals("[1 apple, 5 stone, 0 air, 64 apple, 1 diamond_helmet]", stacks(5));
    }

    @Test
    void settings() throws Exception {
        // At op level 0 the settings row is refused with an action bar message; level 4 is then
        // restored so the menu can open SaoOptionsScreen.
        Game.get().server.setOpLevel("Dev", 0);
        assertTrue(run("key M", "tick 12", "click 426 304", "tick 10", "click 509 278")
                .contains("[Dev action bar] You need operator permission to change the SAO settings"));
        Game.get().server.setOpLevel("Dev", 4);
        // Each click at 400 113 flips enable_sao_hud, and cfg() confirms that each flip was
        // written to disk.
        on("SaoOptionsScreen", "click 509 278", "click 400 113");
        assertTrue(cfg().contains("enable_sao_hud = false"));
        on("OptionsScreen", "click 400 113", "key ESCAPE", "tick 12", "click 509 303");
        assertTrue(cfg().contains("enable_sao_hud = true"));
        on("SaoMenuScreen", "key ESCAPE");
        // The last menu row ends on SaoTitleScreen, with the menu music sound logged on the way.
        assertTrue(Game.run("tick 12", "click 509 329").contains("[sound] minecraft:music.menu pitch 1.0"));
        assertEquals("SaoTitleScreen", scr());
    }
}
