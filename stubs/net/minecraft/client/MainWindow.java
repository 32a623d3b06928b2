// Stand-in for Minecraft's MainWindow: only its scaled GUI size.
package net.minecraft.client;

public class MainWindow {
    private final int scaledWidth = 480;
    private final int scaledHeight = 270;

    public int func_198107_o() {
        return scaledWidth;
    }

    public int func_198087_p() {
        return scaledHeight;
    }
}
