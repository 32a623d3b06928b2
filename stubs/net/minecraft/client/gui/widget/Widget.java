// Stand-in for Minecraft's Widget: a labelled box with hit-testing; drawing prints its label.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.util.text.ITextComponent;

public class Widget extends AbstractGui implements IGuiEventListener {
    public int x;
    public int y;
    public int width;
    public int height;
    /** active */
    public boolean field_230693_o_ = true;
    public boolean visible = true;
    protected boolean focused;
    private final ITextComponent message;

    public Widget(int x, int y, int width, int height, ITextComponent message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** getMessage */
    public ITextComponent func_230458_i_() {
        return message;
    }

    /** render: the label centred, marked when disabled. */
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        if (!visible) {
            return;
        }
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        String label = message.getString();
        int textX = x + (width - font.func_78256_a(label)) / 2;
        int textY = y + (height - 8) / 2;
        if (field_230693_o_) {
            font.func_238421_b_(ms, label, textX, textY, 0xFFFFFF);
        } else {
            // The " (disabled)" suffix is added only here; Minecraft greys the label without
            // changing its text.
            font.func_238421_b_(ms, label + " (disabled)", textX, textY, 0xA0A0A0);
        }
    }

    protected boolean inside(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (field_230693_o_ && visible && button == 0 && inside(mouseX, mouseY)) {
            // No click sound plays here, unlike Minecraft's widget.
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    protected void onClick(double mouseX, double mouseY) {
    }
}
