// Stand-in for Mine Mine no Mi's CrewDetailsScreen: the crew's name and its member list panel.
package xyz.pixelatedw.mineminenomi.screens;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.screens.extra.panels.CrewMembersListPanel;
import xyz.pixelatedw.mineminenomi.wypi.WyHelper;

public class CrewDetailsScreen extends Screen {
    // Read by name, through reflection, by the mod.
    private final Crew crew;
    private CrewMembersListPanel membersList;

    public CrewDetailsScreen(Crew crew) {
        super(new StringTextComponent(""));
        this.crew = crew;
    }

    @Override
    protected void func_231160_c_() {
        membersList = new CrewMembersListPanel(this, crew.getMembers());
        field_230705_e_.add(membersList);
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(ms);
        WyHelper.drawStringWithBorder(field_230712_o_, ms, "Crew: " + crew.getName(), field_230708_k_ / 2 - 200, field_230709_l_ / 2 - 100, -1);
        membersList.func_230430_a_(ms, mouseX, mouseY, partialTicks);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }
}
