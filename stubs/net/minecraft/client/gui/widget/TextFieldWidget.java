// Stand-in for Minecraft's TextFieldWidget: a one-line text box that takes focus by click and typed characters.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;

public class TextFieldWidget extends Widget {
    private final FontRenderer font;
    private String text = "";
    private int maxLength = 32;
    private int textColor = 0xE0E0E0;

    public TextFieldWidget(FontRenderer font, int x, int y, int width, int height, ITextComponent message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setMaxStringLength */
    public void func_146203_f(int length) {
        maxLength = length;
        if (text.length() > length) {
            text = text.substring(0, length);
        }
    }

    /** setVisible */
    public void func_146189_e(boolean visible) {
        this.visible = visible;
    }

    /** setTextColor */
    public void func_146193_g(int color) {
        textColor = color;
    }

    /** getText */
    public String func_146179_b() {
        return text;
    }

    /** setText */
    public void func_146180_a(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    /** tick */
    public void func_146178_a() {
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (!visible) {
            return false;
        }
        focused = button == 0 && inside(mouseX, mouseY);
        return focused;
    }

    @Override
    public boolean func_231042_a_(char c, int modifiers) {
        if (focused && visible && text.length() < maxLength) {
            // Any char is appended at the end here; Minecraft's field filters out disallowed
            // characters and inserts at the cursor.
            text += c;
            return true;
        }
        return false;
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        if (visible) {
            font.func_238421_b_(ms, text, x + 4, y + (height - 8) / 2, textColor);
        }
    }
}
