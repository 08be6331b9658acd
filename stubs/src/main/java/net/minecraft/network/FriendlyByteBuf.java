// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a growable byte buffer with the reads and writes packets use.
// The real class wraps a Netty ByteBuf; here the Netty methods the mod calls are written in plainly.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.CompoundTagAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Io<T> { T run() throws IOException; }
    private static <T> T io(Io<T> io) { try { return io.run(); } catch (IOException e) { throw new UncheckedIOException(e); } }

    /** Switches from writing to reading what was written, as the stand-in channel does between encode and decode. */
    public FriendlyByteBuf flip() { in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())); return this; }

    public FriendlyByteBuf writeInt(int v) { return io(() -> { out.writeInt(v); return this; }); }
    public FriendlyByteBuf writeLong(long v) { return io(() -> { out.writeLong(v); return this; }); }
    public FriendlyByteBuf writeFloat(float v) { return io(() -> { out.writeFloat(v); return this; }); }
    public FriendlyByteBuf writeBoolean(boolean v) { return io(() -> { out.writeBoolean(v); return this; }); }
    public int readInt() { return io(in::readInt); }
    public long readLong() { return io(in::readLong); }
    public float readFloat() { return io(in::readFloat); }
    public boolean readBoolean() { return io(in::readBoolean); }

    /**
     * Writes Java's modified UTF-8 with a two-byte length; Minecraft writes a VarInt length, plain
     * UTF-8 and a length cap.
     */
    public FriendlyByteBuf m_130070_(String s) { return io(() -> { out.writeUTF(s); return this; }); }
    public String m_130277_() { return io(in::readUTF); }

    /**
     * Sends the item's name and an int count with no tag; Minecraft sends a numeric item id, a
     * byte count and the tag.
     */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            m_130070_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
            writeInt(stack.m_41613_());
        }
        return this;
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(m_130277_()));
        return new ItemStack(item, readInt());
    }

    // A tag goes as its size, then each key with a type letter and the value.
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        writeBoolean(tag != null);
        if (tag == null) return this;
        writeInt(tag.m_128431_().size());
        for (String k : tag.m_128431_()) {
            Object v = CompoundTagAccess.get(tag, k);
            m_130070_(k);
            if (v instanceof Integer i) { writeInt('I'); writeInt(i); }
            else if (v instanceof Long l) { writeInt('J'); writeLong(l); }
            else { writeInt('S'); m_130070_(String.valueOf(v)); }
        }
        return this;
    }

    public CompoundTag m_130260_() {
        if (!readBoolean()) return null;
        CompoundTag tag = new CompoundTag();
        for (int n = readInt(); n > 0; n--) {
            String k = m_130277_();
            switch (readInt()) {
                case 'I' -> tag.m_128405_(k, readInt());
                case 'J' -> tag.m_128356_(k, readLong());
                default -> tag.m_128359_(k, m_130277_());
            }
        }
        return tag;
    }
}
