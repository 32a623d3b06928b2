// Stand-in for Forge's ModConfig: a registered config spec and the file it is kept in.
package net.minecraftforge.fml.config;

import java.io.File;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(ForgeConfigSpec spec, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    /** Loads the file from the game's config folder. */
    public void load(File configDir) {
        spec.load(new File(configDir, fileName));
    }
}
