// Stand-in for Minecraft's INBT: a tag of the binary NBT format, with its type id.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface INBT {
    byte getId();

    void write(DataOutput out) throws IOException;

    static INBT read(byte id, DataInput in) throws IOException {
        switch (id) {
            case 8:
                return new StringNBT(in.readUTF());
            case 9:
                return ListNBT.read(in);
            case 10:
                return CompoundNBT.read(in);
            default:
                throw new IOException("Unsupported NBT tag type " + id);
        }
    }
}
