// Stand-in for Minecraft's IGuiEventListener: something on a screen that takes mouse and key input.
package net.minecraft.client.gui;

public interface IGuiEventListener {
    /** mouseClicked */
    default boolean func_231044_a_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseReleased */
    default boolean func_231048_c_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** charTyped */
    default boolean func_231042_a_(char c, int modifiers) {
        return false;
    }
}
