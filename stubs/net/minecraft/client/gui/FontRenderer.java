// Stand-in for Minecraft's FontRenderer: fixed-width text that is printed instead of drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.text.TextFormatting;

public class FontRenderer {
    /** getStringWidth: 6 px a character, formatting codes not counted. */
    public int func_78256_a(String text) {
        return TextFormatting.strip(text).length() * 6;
    }

    /** drawString: prints "text" x,y #colour. */
    public int func_238421_b_(MatrixStack ms, String text, float x, float y, int color) {
        String plain = TextFormatting.strip(text);
        System.out.println("\"" + plain + "\" " + (int) x + "," + (int) y + " #" + String.format("%06x", color & 0xFFFFFF));
        return (int) x + plain.length() * 6;
    }
}
