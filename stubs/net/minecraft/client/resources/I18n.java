// Stand-in for Minecraft's client I18n: formats a key through the loaded language table.
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;

public class I18n {
    /** The language table; a key that is not in it formats as itself, as in the game. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static String func_135052_a(String key, Object... args) {
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}
