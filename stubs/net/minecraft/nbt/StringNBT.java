// Stand-in for Minecraft's StringNBT: a string tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringNBT implements INBT {
    final String value;

    public StringNBT(String value) {
        // Null is not refused here, unlike Minecraft.
        this.value = value;
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeUTF(value);
    }
}
