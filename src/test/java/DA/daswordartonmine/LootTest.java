/*
 * Checks kills, Col rewards, bonus drops, held-item drops, mob tiers and the loot pickup screen in
 * one shared game. The config file written in start sets every bonus drop chance to 1.0 and the
 * random Col bonus to 0, so each kill's rewards are fixed, and tests that change a chance set it
 * back. kill summons a mob 2 blocks in front of the player and attacks once. drops lists the
 * living item entities within 2 blocks on x of a column as name plus count, sorted.
 */
package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.client.gui.LootPickupScreen;
import DA.daswordartonmine.common.world.MobScalingHandler;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static DA.daswordartonmine.common.config.SaoConfig.*;

class LootTest {
    @BeforeAll
    static void start() throws Exception {
        // Written before the first Game.get, since Game only takes a config file before the game
        // starts.
        var f = Game.dir().resolve("config/daswordartonmine-common.toml");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "bonus_potion_drop_chance = 1.0\nbonus_crystal_drop_chance = 1.0\n"
                + "bonus_material_drop_chance = 1.0\nbonus_loot_max_chance = 1.0\ncol_random_bonus = 0\n");
        // The sword stays in slot 0 and is what every attack uses.
        Game.run("/give Dev minecraft:iron_sword");
    }

    static List<String> kill(String mob, int x) {
        // Each test kills at its own x column, so drops from different kills don't mix in drops.
        return Game.run("/summon minecraft:" + mob + " " + x + ".5 64 2.5", "/tp " + x + ".5 64 0.5", "attack 5");
    }

    static List<String> drops(int x) {
        // Formats each stack as name plus count, so one rotten flesh reads "rotten_flesh1".
        return Game.get().entities().stream().filter(e -> e instanceof ItemEntity && e.m_6084_() && Math.abs(e.m_20185_() - x) < 2)
                .map(e -> { ItemStack s = ((ItemEntity) e).m_32055_(); return ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_() + s.m_41613_(); })
                .sorted().toList();
    }

    static void chances(double v) {
        BONUS_POTION_DROP_CHANCE.set(v);
        BONUS_CRYSTAL_DROP_CHANCE.set(v);
        BONUS_MATERIAL_DROP_CHANCE.set(v);
    }

    static int inv() {
        // Sums counts over f_35974_, so 1 means only the sword.
        return Game.get().mc.f_91074_.m_150109_().f_35974_.stream().mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void col() {
        // Each zombie pays 10 Col while the random bonus is 0.
        long c = ClientSaoData.col;
        assertTrue(kill("zombie", 200).contains("[Dev action bar] +10 Col"));
        assertEquals(c + 10, ClientSaoData.col);
        // An arrow whose source names no causing entity pays its owner.
        var lvl = Game.get().server.m_129783_();
        var z = EntityType.f_20501_.m_20615_(lvl);
        z.m_6034_(210, 64, 2);
        lvl.m_7967_(z);
        Arrow a = new Arrow(EntityType.f_20548_, lvl);
        a.m_5602_(lvl.m_6907_().get(0));
        // The damage source has the arrow as its direct entity and null as its causing entity. The
        // arrow's m_5602_ was given the level's first player, who still earns the 10.
        z.m_6469_(lvl.m_269111_().m_269418_(a, null), 100);
        assertEquals(c + 20, ClientSaoData.col);
        // Switched back on before the assertions, so a failed check can't leave it off for other
        // tests.
        ENABLE_COL_ECONOMY.set(false);
        List<String> off = kill("zombie", 220);
        ENABLE_COL_ECONOMY.set(true);
        assertFalse(off.toString().contains("Col"));
        assertEquals(c + 20, ClientSaoData.col);
    }

    @Test
    void bonus() {
        // With every chance at 1.0, a zombie leaves four single stacks: flesh, one potion, one
        // crystal and one more item.
        kill("zombie", 300);
        List<String> d = drops(300);
        assertEquals(4, d.size());
        assertTrue(d.contains("rotten_flesh1") && d.stream().allMatch(s -> s.endsWith("1")));
        assertEquals(1, d.stream().filter(s -> s.contains("potion")).count());
        assertEquals(1, d.stream().filter(s -> s.startsWith("crystal")).count());
        // The max chance clamps chances of 1.0 down to 0; chances of 0 drop nothing either.
        BONUS_LOOT_MAX_CHANCE.set(0.0);
        kill("zombie", 310);
        BONUS_LOOT_MAX_CHANCE.set(1.0);
        chances(0);
        kill("zombie", 320);
        chances(1);
        // Checked after every setting is restored; the drops lie on the ground until then.
        assertEquals(List.of("rotten_flesh1"), drops(310));
        assertEquals(List.of("rotten_flesh1"), drops(320));
    }

    @Test
    void swords() {
        // Not a SwordItem: only its name marks it as a blade.
        ForgeRegistries.ITEMS.register(new ResourceLocation("t", "steel_katana"), new Item(new Item.Properties()));
        // Killed by /kill, the sword and katana zombies leave only flesh, while the shield zombie
        // also leaves the shield.
        Game.run("/summon minecraft:zombie 400 64 2 minecraft:iron_sword", "/summon minecraft:zombie 410 64 2 t:steel_katana",
                "/summon minecraft:zombie 420 64 2 minecraft:shield", "/kill minecraft:zombie");
        assertEquals(List.of("rotten_flesh1"), drops(400));
        assertEquals(List.of("rotten_flesh1"), drops(410));
        assertEquals(List.of("rotten_flesh1", "shield1"), drops(420));
        // A pig given a sword pays no Col but does drop the sword.
        assertFalse(Game.run("/summon minecraft:pig 430 64 2 minecraft:iron_sword", "/tp 430 64 0", "attack 2").toString().contains("Col"));
        assertEquals(List.of("iron_sword1"), drops(430));
    }

    @Test
    void tier() {
        Game.run("/summon minecraft:zombie 2600.5 64 2.5");
        var es = Game.get().entities();
        // At x 2600 the zombie gets tier 5, and its kill pays 35 Col instead of 10.
        assertEquals(5, MobScalingHandler.getAppliedTier((Mob) es.get(es.size() - 1)));
        assertTrue(Game.run("/tp 2600.5 64 0.5", "attack 5").contains("[Dev action bar] +35 Col"));
        // Tier 10 at 1.0 per tier adds only 0.02: 15 rolls give far fewer than 5 bonus drops.
        chances(0);
        BONUS_DROP_CHANCE_PER_TIER.set(1.0);
        for (int i = 0; i < 5; i++) Game.run("/summon minecraft:zombie 6000 64 2");
        Game.run("/tp 6000 64 0", "attack 25");
        chances(1);
        BONUS_DROP_CHANCE_PER_TIER.set(0.01);
        // Five zombies leave at most five flesh stacks, so fewer than 10 entries means fewer than
        // 5 of the 15 rolls succeeded.
        assertTrue(drops(6000).size() < 10, drops(6000).toString());
    }

    @Test
    void pickup() {
        kill("zombie", 500);
        kill("zombie", 500);
        // After 15 ticks a pending item is chosen; 5 ticks later the screen is open on the same
        // item and nothing has been taken yet.
        Game.run("/tp 500.5 64 2.5", "tick 15");
        int first = ClientSaoData.pendingLootEntityId;
        Game.run("tick 5");
        assertInstanceOf(LootPickupScreen.class, Game.get().mc.f_91080_);
        assertEquals(first, ClientSaoData.pendingLootEntityId);
        assertEquals(1, inv());
        // The click at 383,268 takes the offered item, and the next offer's entity id is kept as
        // left.
        Game.run("click 383 268", "tick");
        int left = ClientSaoData.pendingLootEntityId;
        ItemStack last = null;
        // Escape closes the screen on that item, which must still be lying in the world
        // afterwards.
        Game.run("key ESCAPE");
        // Six more rounds of offer and take. last records the stack offered just before the final
        // click.
        for (int i = 0; i < 6; i++) {
            Game.run("tick");
            last = ClientSaoData.pendingLootStack;
            Game.run("click 383 268");
        }
        Game.run("tick 20");
        assertNull(Game.get().mc.f_91080_);
        assertTrue(Game.get().server.m_129783_().m_6815_(left).m_6084_());
        // The sword, the first take and six more make 8.
        assertEquals(8, inv());
        // Only 5 entries remain after 7 takes, and the newest is at index 0.
        assertEquals(5, ClientSaoData.recentLoots.size());
        assertSame(last.m_41720_(), ClientSaoData.recentLoots.get(0).m_41720_());
        // With no room Take moves nothing: nothing is listed and the item is not offered again at once.
        chances(0);
        kill("zombie", 600);
        chances(1);
        var items = Game.get().mc.f_91074_.m_150109_().f_35974_;
        // Slot 0 keeps the sword the other tests fight with.
        for (int i = 1; i < items.size(); i++) items.set(i, new ItemStack(Items.f_41905_, 64));
        List<ItemStack> loots = List.copyOf(ClientSaoData.recentLoots);
        Game.run("/tp 600.5 64 2.5", "tick 20", "click 383 268", "tick");
        assertNull(Game.get().mc.f_91080_);
        assertEquals(loots, ClientSaoData.recentLoots);
        assertEquals(List.of("rotten_flesh1"), drops(600));
    }
}
