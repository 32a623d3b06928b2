// Stand-in for Mine Mine no Mi's SimpleButton: a flat button with a hover text colour.
package xyz.pixelatedw.mineminenomi.screens.extra.buttons;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

public class SimpleButton extends Button {
    private String hoverTextColor;

    public SimpleButton(int x, int y, int width, int height, ITextComponent message, IPressable onPress) {
        super(x, y, width, height, message, onPress);
    }

    public void setHoverTextColor(String color) {
        hoverTextColor = color;
    }
}
