// Stand-in for Forge's ModConfig: a registered config spec and the file it is kept in.
package net.minecraftforge.fml.config;

import java.io.File;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    /** Loads the file from the game's config folder. */
    public void load(File configDir) {
        spec.load(new File(configDir, fileName));
    }
}
