// Stand-in for Forge 47's Capability: a named key for attached data.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public class Capability<T> {
    private final String name;

    Capability(String name) { this.name = name; }

    public String getName() { return name; }

    @SuppressWarnings("unchecked")
    public <R> LazyOptional<R> orEmpty(Capability<R> asked, LazyOptional<T> instance) { return asked == this ? (LazyOptional<R>) instance : LazyOptional.empty(); }
}
