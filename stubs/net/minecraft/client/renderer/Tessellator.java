// Stand-in for Minecraft's Tessellator: only the shared instance, handed to panels.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }
}
