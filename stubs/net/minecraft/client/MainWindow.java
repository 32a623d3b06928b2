// Stand-in for Minecraft's MainWindow: only its scaled GUI size.
package net.minecraft.client;

public class MainWindow {
    private int scaledWidth = 480;
    private int scaledHeight = 270;

    public int func_198107_o() {
        return scaledWidth;
    }

    public int func_198087_p() {
        return scaledHeight;
    }

    /** Host side: sets the scaled size. */
    public void setScaledSize(int w, int h) {
        scaledWidth = w;
        scaledHeight = h;
    }
}
