// Stand-in for Mine Mine no Mi's WyHelper: the bordered-text helper, drawn once here.
package xyz.pixelatedw.mineminenomi.wypi;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.FontRenderer;

public class WyHelper {
    public static void drawStringWithBorder(FontRenderer font, MatrixStack ms, String text, int x, int y, int color) {
        font.func_238421_b_(ms, text, x, y, color);
    }
}
