// Stand-in of brigadier for this project's stand-in host.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

/** The one error type of the stand-in: a message plus the input position it refers to (-1 if none). */
public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int cursor;

    public CommandSyntaxException(String message, int cursor) {
        // Unlike brigadier, getMessage adds no position or input context.
        super(message, null, false, false);
        this.cursor = cursor;
    }

    public static CommandSyntaxException create(String message) {
        return new CommandSyntaxException(message, -1);
    }

    public static CommandSyntaxException create(String message, StringReader reader) {
        return new CommandSyntaxException(message, reader.getCursor());
    }

    public int getCursor() {
        return cursor;
    }
}
