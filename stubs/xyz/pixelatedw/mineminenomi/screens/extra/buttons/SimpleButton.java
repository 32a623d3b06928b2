// Stand-in for Mine Mine no Mi's SimpleButton: a flat button with a hover text colour.
package xyz.pixelatedw.mineminenomi.screens.extra.buttons;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

public class SimpleButton extends Button {
    public SimpleButton(int x, int y, int width, int height, ITextComponent message, IPressable onPress) {
        super(x, y, width, height, message, onPress);
    }

    /** Only drawing uses the hover colour, and the renderer is plain. */
    public void setHoverTextColor(String color) {
    }
}
