// Stand-in for Minecraft's AbstractGui: drawing helpers, plain no-ops here.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public abstract class AbstractGui {
    /** fill */
    public static void func_238467_a_(MatrixStack ms, int x1, int y1, int x2, int y2, int color) {
    }

    /** blit */
    public void func_238474_b_(MatrixStack ms, int x, int y, int u, int v, int w, int h) {
    }
}
