// Stand-in for Minecraft's ListNBT: a list tag whose elements share one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Elements of mixed types are accepted here; Minecraft's list refuses one whose type differs from
 * its own.
 */
public class ListNBT extends ArrayList<INBT> implements INBT {

    @Override
    public byte getId() {
        return 9;
    }

    public byte getElementType() {
        return isEmpty() ? 0 : get(0).getId();
    }

    public CompoundNBT func_150305_b(int index) {
        INBT tag = get(index);
        return tag instanceof CompoundNBT ? (CompoundNBT) tag : new CompoundNBT();
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(getElementType());
        out.writeInt(size());
        for (INBT tag : this) {
            tag.write(out);
        }
    }

    static ListNBT read(DataInput in) throws IOException {
        byte type = in.readByte();
        int size = in.readInt();
        ListNBT list = new ListNBT();
        for (int i = 0; i < size; i++) {
            list.add(INBT.read(type, in));
        }
        return list;
    }
}
