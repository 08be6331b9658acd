// Stand-in for Minecraft 1.20.1's EntityArgument: one online player by name (or @s for the source).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91466_() { return new EntityArgument(); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String name = reader.getString().substring(start, reader.getCursor());
        if (name.isEmpty()) throw CommandSyntaxException.create("Expected a player name", reader);
        return name;
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        String wanted = ctx.getArgument(name, String.class);
        // @s is the only selector; any other @ word is looked up as a name.
        if (wanted.equals("@s")) return ctx.getSource().m_81375_();
        ServerPlayer p = ctx.getSource().m_81377_().m_6846_().m_11255_(wanted);
        if (p == null) throw CommandSyntaxException.create("No player was found");
        return p;
    }
}
