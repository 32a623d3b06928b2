// Stand-in for Minecraft's PacketBuffer: a packet's bytes, with var-int prefixed UTF-8 strings, UUIDs and NBT.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.nbt.CompoundNBT;

public class PacketBuffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    /**
     * Null on a buffer made for writing, so every read method then throws NullPointerException;
     * Minecraft's buffer is one byte buffer that can be both written and read.
     */
    private final DataInputStream in;

    /** A buffer to write. */
    public PacketBuffer() {
        this.in = null;
    }

    /** A buffer to read the given bytes from. */
    public PacketBuffer(byte[] data) {
        this.in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    public void writeVarInt(int value) {
        try {
            while ((value & -128) != 0) {
                out.writeByte(value & 127 | 128);
                value >>>= 7;
            }
            out.writeByte(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new RuntimeException("VarInt too big");
            }
            byte b = readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) {
                return value;
            }
        }
    }

    public byte readByte() {
        try {
            return in.readByte();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void func_180714_a(String value) {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        if (data.length > 32767) {
            throw new RuntimeException("String too big (was " + data.length + " bytes encoded, max 32767)");
        }
        writeVarInt(data.length);
        bytes.write(data, 0, data.length);
    }

    /** Refuses a string longer than maxLength characters. */
    public String func_150789_c(int maxLength) {
        int length = readVarInt();
        if (length > maxLength * 4 || length < 0) {
            throw new RuntimeException("The received encoded string buffer length is not allowed (" + length + " > " + maxLength * 4 + ")");
        }
        byte[] data = new byte[length];
        try {
            in.readFully(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String value = new String(data, StandardCharsets.UTF_8);
        if (value.length() > maxLength) {
            throw new RuntimeException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
        }
        return value;
    }

    public void func_179252_a(UUID id) {
        try {
            out.writeLong(id.getMostSignificantBits());
            out.writeLong(id.getLeastSignificantBits());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public UUID func_179253_g() {
        try {
            return new UUID(in.readLong(), in.readLong());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A null compound is written as the end tag alone. */
    public void func_150786_a(CompoundNBT nbt) {
        try {
            if (nbt == null) {
                out.writeByte(0);
            } else {
                nbt.writeRoot(out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public CompoundNBT func_150793_b() {
        try {
            in.mark(1);
            if (in.readByte() == 0) {
                return null;
            }
            in.reset();
            // No size limit applies here, whereas Minecraft's buffer refuses an oversized compound
            // when reading it.
            return CompoundNBT.readRoot(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
