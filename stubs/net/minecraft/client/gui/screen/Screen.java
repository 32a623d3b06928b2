// Stand-in for Minecraft's Screen: a GUI screen with widgets, click dispatch and a focused listener.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Screen extends AbstractGui implements IGuiEventListener {
    protected Minecraft field_230706_i_;
    /** width and height are public, as the mod's mixin reads them from outside. */
    public int field_230708_k_;
    public int field_230709_l_;
    protected FontRenderer field_230712_o_;
    /** buttons (drawn) */
    protected final List<Widget> field_230710_m_ = new ArrayList<>();
    /** children (take input) */
    protected final List<IGuiEventListener> field_230705_e_ = new ArrayList<>();
    private IGuiEventListener focused;

    protected Screen(ITextComponent title) {
    }

    /** init(Minecraft, width, height): then init() and Forge's InitGuiEvent.Post. */
    public void func_231158_b_(Minecraft mc, int width, int height) {
        field_230706_i_ = mc;
        field_230712_o_ = mc.field_71466_p;
        field_230708_k_ = width;
        field_230709_l_ = height;
        field_230710_m_.clear();
        field_230705_e_.clear();
        focused = null;
        func_231160_c_();
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, this::func_230480_a_));
    }

    /** init */
    protected void func_231160_c_() {
    }

    /** addButton */
    protected <T extends Widget> T func_230480_a_(T widget) {
        field_230710_m_.add(widget);
        field_230705_e_.add(widget);
        return widget;
    }

    /** render */
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        for (Widget widget : new ArrayList<>(field_230710_m_)) {
            widget.func_230430_a_(ms, mouseX, mouseY, partialTicks);
        }
    }

    /** renderBackground */
    public void func_230446_a_(MatrixStack ms) {
    }

    /** closeScreen */
    public void func_231175_as__() {
        field_230706_i_.func_147108_a(null);
    }

    /** isPauseScreen */
    public boolean func_231177_au__() {
        return true;
    }

    /** tick */
    public void func_231023_e_() {
    }

    public Minecraft getMinecraft() {
        return field_230706_i_;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // A copy, as a click may change the lists (or open another screen).
        for (IGuiEventListener child : new ArrayList<>(field_230705_e_)) {
            if (child.func_231044_a_(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean func_231042_a_(char c, int modifiers) {
        return focused != null && focused.func_231042_a_(c, modifiers);
    }
}
