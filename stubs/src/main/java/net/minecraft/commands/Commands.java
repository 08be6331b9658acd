// Stand-in for Minecraft 1.20.1's Commands: the dispatcher, the builder helpers, and the few vanilla commands
// the stand-in needs (/msg, /give, /summon, /kill, /tp, /effect give), each parsed from its own words.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Registers cut-down forms of six vanilla commands; the game registers every one with typed
     * arguments and target selectors.
     */
    public Commands() {
        vanilla("msg", 0, (src, a) -> {
            ServerPlayer target = player(src, a, 0);
            String text = String.join(" ", a.subList(1, a.size()));
            if (text.isEmpty()) throw CommandSyntaxException.create("Expected a message");
            src.m_81373_().m_213846_(Component.m_237113_("§7You whisper to " + target.m_6302_() + ": " + text));
            target.m_213846_(Component.m_237113_("§7" + src.m_81373_().m_7755_().getString() + " whispers to you: " + text));
        });
        vanilla("give", 2, (src, a) -> {
            ServerPlayer target = player(src, a, 0);
            Item item = item(a, 1);
            int count = a.size() > 2 ? Integer.parseInt(a.get(2)) : 1;
            ItemStack stack = new ItemStack(item, count);
            String name = stack.m_41786_().getString();
            if (!target.m_150109_().m_36054_(stack) || !stack.m_41619_()) target.m_36176_(stack, false);
            src.m_288197_(() -> Component.m_237113_("Gave " + count + " [" + name + "] to " + target.m_6302_()), true);
        });
        vanilla("summon", 2, (src, a) -> {
            EntityType<?> type = EntityType.m_20632_(id(a, 0)).orElseThrow(() -> CommandSyntaxException.create("Unknown entity type " + a.get(0)));
            Entity e = type.m_20615_(src.m_81372_());
            // The position is required here and a fifth word sets the held item; in the game the
            // position is optional and NBT follows.
            if (e == null || a.size() < 4) throw CommandSyntaxException.create("Usage: /summon TYPE X Y Z [HELD_ITEM]");
            e.m_6034_(Double.parseDouble(a.get(1)), Double.parseDouble(a.get(2)), Double.parseDouble(a.get(3)));
            if (a.size() > 4 && e instanceof Mob mob) mob.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item(a, 4)));
            src.m_81372_().m_7967_(e);
            src.m_288197_(() -> Component.m_237113_("Summoned new " + e.m_7755_().getString() + " (id " + e.m_19879_() + ")"), true);
        });
        vanilla("kill", 2, (src, a) -> {
            List<Entity> victims = new ArrayList<>();
            ServerLevel level = src.m_81372_();
            // Takes a player name or an entity type only; the game takes a target selector, and
            // with no target it kills the source.
            ServerPlayer named = a.isEmpty() ? null : src.m_81377_().m_6846_().m_11255_(a.get(0));
            if (named != null) victims.add(named);
            else {
                EntityType<?> type = EntityType.m_20632_(id(a, 0)).orElseThrow(() -> CommandSyntaxException.create("Unknown entity type " + a.get(0)));
                for (Entity e : new ArrayList<>(level.allEntities())) if (e.m_6095_() == type && e.m_6084_()) victims.add(e);
            }
            victims.forEach(Entity::m_6074_);
            src.m_288197_(() -> Component.m_237113_("Killed " + victims.size() + " entities"), true);
        });
        vanilla("tp", 2, (src, a) -> {
            Entity e = src.m_81373_();
            // Only moves the source to absolute coordinates; the game's /tp also takes targets and
            // relative ~ coordinates.
            if (a.size() < 3) throw CommandSyntaxException.create("Usage: /tp X Y Z [YAW PITCH]");
            e.m_6021_(Double.parseDouble(a.get(0)), Double.parseDouble(a.get(1)), Double.parseDouble(a.get(2)));
            if (a.size() >= 5) { e.m_146922_(Float.parseFloat(a.get(3))); e.m_146926_(Float.parseFloat(a.get(4))); }
            src.m_288197_(() -> Component.m_237113_("Teleported " + e.m_7755_().getString() + " to " + e.m_20182_()), true);
        });
        vanilla("effect", 2, (src, a) -> {
            if (a.size() < 3 || !a.get(0).equals("give")) throw CommandSyntaxException.create("Usage: /effect give PLAYER EFFECT [SECONDS] [AMPLIFIER]");
            LivingEntity target = player(src, a, 1);
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(a.get(2)));
            if (effect == null) throw CommandSyntaxException.create("Unknown effect " + a.get(2));
            int seconds = a.size() > 3 ? Integer.parseInt(a.get(3)) : 30;
            int amp = a.size() > 4 ? Integer.parseInt(a.get(4)) : 0;
            target.m_7292_(new MobEffectInstance(effect, seconds * 20, amp));
            src.m_288197_(() -> Component.m_237113_("Applied effect " + effect.m_19482_().getString() + " to " + target.m_7755_().getString()), true);
        });
    }

    private interface Vanilla { void run(CommandSourceStack src, List<String> args) throws CommandSyntaxException; }

    private void vanilla(String name, int level, Vanilla body) {
        dispatcher.register(m_82127_(name).requires(s -> s.m_6761_(level))
                .then(m_82129_("args", StringArgumentType.greedyString()).executes(ctx -> {
                    // Arguments come from one greedy string split on whitespace, not from typed
                    // parsers, so a bad number or too few words gives one generic error.
                    try { body.run(ctx.getSource(), List.of(StringArgumentType.getString(ctx, "args").trim().split("\\s+"))); }
                    catch (NumberFormatException | IndexOutOfBoundsException e) { throw CommandSyntaxException.create("Incorrect argument for command"); }
                    return 1;
                })));
    }

    private static ServerPlayer player(CommandSourceStack src, List<String> a, int i) throws CommandSyntaxException {
        ServerPlayer p = src.m_81377_().m_6846_().m_11255_(a.get(i));
        if (p == null) throw CommandSyntaxException.create("No player was found");
        return p;
    }

    private static String id(List<String> a, int i) { return a.get(i).contains(":") ? a.get(i) : "minecraft:" + a.get(i); }

    private static Item item(List<String> a, int i) throws CommandSyntaxException {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id(a, i)));
        if (item == null) throw CommandSyntaxException.create("Unknown item '" + a.get(i) + "'");
        return item;
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

    /** Runs a command line with or without its slash; a syntax error goes back to the source in red. */
    public int m_230957_(CommandSourceStack source, String command) {
        try {
            // Only syntax errors are caught, and they are reported without the game's context
            // marker; the game also reports other exceptions as a failed command.
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
