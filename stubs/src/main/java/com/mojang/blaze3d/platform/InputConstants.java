// Stand-in for Minecraft 1.20.1's InputConstants: key codes (GLFW's numbers) and which keys are held.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    /** Stand-in only: the keys the action loop holds down while it sends a key press. */
    public static final Set<Integer> HELD = new HashSet<>();

    /**
     * Ignores the window, unlike the real GLFW key query.
     */
    public static boolean m_84830_(long window, int key) { return HELD.contains(key); }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        public Key m_84895_(int value) { return new Key(this, value); }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) { this.type = type; this.value = value; }

        public int m_84873_() { return value; }

        @Override public boolean equals(Object o) { return o instanceof Key k && k.type == type && k.value == value; }
        @Override public int hashCode() { return type.hashCode() * 31 + value; }
    }
}
