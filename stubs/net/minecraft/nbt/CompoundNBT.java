// Stand-in for Minecraft's CompoundNBT: named tags, written in the binary NBT format and gzipped in .dat files.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompoundNBT implements INBT {
    /**
     * Keeps insertion order, so tags are written in the order they were put; Minecraft's class
     * uses a hash map with no set order.
     */
    private final Map<String, INBT> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, new StringNBT(value));
    }

    public INBT func_218657_a(String key, INBT value) {
        return tags.put(key, value);
    }

    public String func_74779_i(String key) {
        INBT tag = tags.get(key);
        return tag instanceof StringNBT ? ((StringNBT) tag).value : "";
    }

    public CompoundNBT func_74775_l(String key) {
        INBT tag = tags.get(key);
        return tag instanceof CompoundNBT ? (CompoundNBT) tag : new CompoundNBT();
    }

    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    /** The list under key, or an empty one when it is missing or holds another element type. */
    public ListNBT func_150295_c(String key, int type) {
        INBT tag = tags.get(key);
        if (tag instanceof ListNBT && (((ListNBT) tag).isEmpty() || ((ListNBT) tag).getElementType() == type)) {
            return (ListNBT) tag;
        }
        return new ListNBT();
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, INBT> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().getId());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    public static CompoundNBT read(DataInput in) throws IOException {
        CompoundNBT compound = new CompoundNBT();
        // Any tag type but string, list or compound makes INBT.read throw here, and nesting depth
        // has no limit; Minecraft reads every NBT type and stops past a depth of 512.
        for (byte id = in.readByte(); id != 0; id = in.readByte()) {
            String key = in.readUTF();
            compound.tags.put(key, INBT.read(id, in));
        }
        return compound;
    }

    /** A root tag as it stands in a file: type, empty name, payload. */
    public void writeRoot(DataOutput out) throws IOException {
        out.writeByte(getId());
        out.writeUTF("");
        write(out);
    }

    public static CompoundNBT readRoot(DataInput in) throws IOException {
        if (in.readByte() != 10) {
            throw new IOException("Root tag must be a compound");
        }
        in.readUTF();
        return read(in);
    }

    public void writeFile(File file) {
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
            writeRoot(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static CompoundNBT readFile(File file) {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(file)))) {
            return readRoot(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
