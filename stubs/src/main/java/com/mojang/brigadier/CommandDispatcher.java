// Stand-in of brigadier for this project's stand-in host.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

/** Holds the command tree and runs a command line (without a leading slash) against it. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Walks the tree one space-separated part at a time. Nodes whose requirement fails for this
     * source are skipped as if absent, and a literal that matches wins over any argument sibling.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Unlike brigadier, which parses every fitting branch and keeps the best, this stops at
        // the first child that parses, with literals tried before arguments.
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                // Every node's parse stops at a space or the end, so this is the separator.
                reader.skip();
                if (!reader.canRead()) {
                    throw CommandSyntaxException.create("Incorrect argument for command", reader);
                }
            }
            int start = reader.getCursor();
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            for (int pass = 0; pass < 2 && next == null; pass++) {
                for (CommandNode<S> child : node.getChildren()) {
                    if ((child instanceof LiteralCommandNode) != (pass == 0) || !child.canUse(source)) {
                        continue;
                    }
                    try {
                        if (child.parse(reader, arguments)) {
                            next = child;
                            break;
                        }
                    } catch (CommandSyntaxException e) {
                        // The first argument's own error is kept in case no other child fits.
                        if (error == null) {
                            error = e;
                        }
                        reader.setCursor(start);
                    }
                }
            }
            if (next == null) {
                throw error != null ? error : CommandSyntaxException.create(node == root ? "Unknown or incomplete command" : "Incorrect argument for command", reader);
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw CommandSyntaxException.create("Unknown or incomplete command", reader);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
