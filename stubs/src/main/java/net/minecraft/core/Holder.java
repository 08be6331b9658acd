// Stand-in for Minecraft 1.20.1's Holder: a value with an optional registry key.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T m_203334_();
    Optional<ResourceKey<T>> m_203543_();

    class Reference<T> implements Holder<T> {
        private final T value;
        private final ResourceKey<T> key;

        public Reference(T value, ResourceKey<T> key) { this.value = value; this.key = key; }

        /** Stand-in only: a reference to a built-in value. */
        public static <T> Reference<T> of(T value) { return new Reference<>(value, null); }

        @Override public T m_203334_() { return value; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
    }
}
