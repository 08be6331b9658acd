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
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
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
    public FriendlyByteBuf writeDouble(double v) { return io(() -> { out.writeDouble(v); return this; }); }
    public FriendlyByteBuf writeBoolean(boolean v) { return io(() -> { out.writeBoolean(v); return this; }); }
    public int readInt() { return io(in::readInt); }
    public long readLong() { return io(in::readLong); }
    public float readFloat() { return io(in::readFloat); }
    public double readDouble() { return io(in::readDouble); }
    public boolean readBoolean() { return io(in::readBoolean); }

    public FriendlyByteBuf m_130130_(int v) { return writeInt(v); }
    public int m_130242_() { return readInt(); }
    public FriendlyByteBuf m_130070_(String s) { return io(() -> { out.writeUTF(s); return this; }); }
    public String m_130277_() { return io(in::readUTF); }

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

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        writeBoolean(tag != null);
        if (tag != null) writeTag(tag);
        return this;
    }

    public CompoundTag m_130260_() { return readBoolean() ? (CompoundTag) readTag() : null; }

    // Tags are written as a type letter then the value, enough for the value kinds CompoundTag holds here.
    private void writeTag(Object v) {
        io(() -> {
            if (v instanceof CompoundTag c) {
                out.writeByte('C'); out.writeInt(c.m_128431_().size());
                for (String k : c.m_128431_()) { out.writeUTF(k); writeTag(CompoundTagAccess.get(c, k)); }
            } else if (v instanceof ListTag l) {
                out.writeByte('L'); out.writeInt(l.size());
                for (Tag t : l) writeTag(t);
            } else if (v instanceof StringTag s) { out.writeByte('T'); out.writeUTF(s.m_7916_()); }
            else if (v instanceof String s) { out.writeByte('S'); out.writeUTF(s); }
            else if (v instanceof Integer i) { out.writeByte('I'); out.writeInt(i); }
            else if (v instanceof Long l) { out.writeByte('J'); out.writeLong(l); }
            else if (v instanceof Float f) { out.writeByte('F'); out.writeFloat(f); }
            else if (v instanceof Double d) { out.writeByte('D'); out.writeDouble(d); }
            else if (v instanceof Boolean b) { out.writeByte('Z'); out.writeBoolean(b); }
            else throw new IOException("Unsupported tag value " + v);
            return null;
        });
    }

    private Object readTag() {
        return io(() -> switch (in.readByte()) {
            case 'C' -> {
                CompoundTag c = new CompoundTag();
                int n = in.readInt();
                for (int i = 0; i < n; i++) { String k = in.readUTF(); CompoundTagAccess.put(c, k, readTag()); }
                yield c;
            }
            case 'L' -> { ListTag l = new ListTag(); int n = in.readInt(); for (int i = 0; i < n; i++) l.add((Tag) readTag()); yield l; }
            case 'T' -> StringTag.m_129297_(in.readUTF());
            case 'S' -> in.readUTF();
            case 'I' -> in.readInt();
            case 'J' -> in.readLong();
            case 'F' -> in.readFloat();
            case 'D' -> in.readDouble();
            case 'Z' -> in.readBoolean();
            default -> throw new IOException("Bad tag");
        });
    }
}
