// Stand-in for Mine Mine no Mi's PlankButton: a wooden-plank styled button, plain here.
package xyz.pixelatedw.mineminenomi.screens.extra.buttons;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

public class PlankButton extends Button {
    public PlankButton(int x, int y, int width, int height, ITextComponent message, IPressable onPress) {
        super(x, y, width, height, message, onPress);
    }
}
