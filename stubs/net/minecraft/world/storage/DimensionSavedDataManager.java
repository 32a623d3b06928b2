// Stand-in for Minecraft's DimensionSavedDataManager: loads data/<name>.dat on first use, writes dirty data on save.
package net.minecraft.world.storage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

public class DimensionSavedDataManager {
    private final File folder;
    private final Map<String, WorldSavedData> loaded = new HashMap<>();

    public DimensionSavedDataManager(File folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> factory, String name) {
        T data = (T) loaded.get(name);
        if (data == null) {
            data = factory.get();
            File file = new File(folder, name + ".dat");
            if (file.exists()) {
                data.func_76184_a(CompoundNBT.readFile(file).func_74775_l("data"));
            }
            loaded.put(name, data);
        }
        return data;
    }

    public void save() {
        for (WorldSavedData data : loaded.values()) {
            if (data.isDirty()) {
                CompoundNBT root = new CompoundNBT();
                // Only the data tag is written here, whereas Minecraft also stores a DataVersion
                // and upgrades old files when loading them.
                root.func_218657_a("data", data.func_189551_b(new CompoundNBT()));
                folder.mkdirs();
                root.writeFile(new File(folder, data.name + ".dat"));
                data.setDirty(false);
            }
        }
    }
}
