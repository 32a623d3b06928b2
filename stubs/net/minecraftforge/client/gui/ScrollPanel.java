// Stand-in for Forge's ScrollPanel: a rectangle whose content is drawn shifted by the scroll distance.
package net.minecraftforge.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.renderer.Tessellator;

public abstract class ScrollPanel implements IGuiEventListener {
    protected final int width;
    protected final int height;
    protected final int top;
    protected final int bottom;
    protected final int left;
    protected final int right;
    protected final int border = 4;
    protected float scrollDistance;

    public ScrollPanel(Minecraft client, int width, int height, int top, int left) {
        this.width = width;
        this.height = height;
        this.top = top;
        this.left = left;
        this.bottom = top + height;
        this.right = left + width;
    }

    protected abstract int getContentHeight();

    protected abstract void drawPanel(MatrixStack mStack, int entryRight, int relativeY, Tessellator tess, int mouseX, int mouseY);

    protected int getScrollAmount() {
        return 20;
    }

    /**
     * Draws nothing here, whereas Forge's panel fills the gradient.
     */
    protected void drawGradientRect(MatrixStack mStack, int left, int top, int right, int bottom, int color1, int color2) {
    }

    /** render */
    public void func_230430_a_(MatrixStack mStack, int mouseX, int mouseY, float partialTicks) {
        drawGradientRect(mStack, left, top, right, bottom, 0xC0101010, 0xD0101010);
        // No scissor clipping or scroll bar is drawn here, unlike in Forge's panel.
        drawPanel(mStack, right, top + border - (int) scrollDistance, Tessellator.func_178181_a(), mouseX, mouseY);
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Always false here, whereas Forge's panel handles clicks on its scroll bar and its
        // content.
        return false;
    }
}
