// Stand-in for Minecraft's client: the one game instance with its player, font, window and screen.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The local client's player; null until the host sets it. */
    public PlayerEntity field_71439_g;
    public final FontRenderer field_71466_p = new FontRenderer();
    /** The screen being shown, or null. */
    public Screen field_71462_r;
    private final MainWindow window = new MainWindow();
    private final TextureManager textureManager = new TextureManager();
    /** The server this client plays on, run in the same process. */
    public MinecraftServer integratedServer;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public MainWindow func_228018_at_() {
        return window;
    }

    public MinecraftServer func_71401_C() {
        return integratedServer;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    /** Shows a screen (null closes it), initialising it to the window's scaled size. */
    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
        if (screen != null) {
            screen.func_231158_b_(this, window.func_198107_o(), window.func_198087_p());
        }
    }

    /** Host side: forgets the player and the screen. */
    public void reset() {
        field_71439_g = null;
        field_71462_r = null;
    }
}
