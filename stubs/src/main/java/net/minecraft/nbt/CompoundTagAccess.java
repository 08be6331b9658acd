// Stand-in only: lets the stand-in's FriendlyByteBuf copy a CompoundTag's raw values.
package net.minecraft.nbt;

public final class CompoundTagAccess {
    private CompoundTagAccess() { }
    public static Object get(CompoundTag c, String k) { return c.values.get(k); }
}
