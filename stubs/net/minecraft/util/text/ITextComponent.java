// Stand-in for Minecraft's ITextComponent: chat and screen text.
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();
}
