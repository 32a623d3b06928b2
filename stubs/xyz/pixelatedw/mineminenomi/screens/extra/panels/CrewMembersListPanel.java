// Stand-in for Mine Mine no Mi's CrewMembersListPanel: the crew details screen's list of member names.
package xyz.pixelatedw.mineminenomi.screens.extra.panels;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraftforge.client.gui.ScrollPanel;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.screens.CrewDetailsScreen;
import xyz.pixelatedw.mineminenomi.wypi.WyHelper;

public class CrewMembersListPanel extends ScrollPanel {
    // These names are shadowed by the mod's mixin.
    private final CrewDetailsScreen parent;
    private final List<Crew.Member> displayedMembers;
    private final Minecraft mc;

    public CrewMembersListPanel(CrewDetailsScreen parent, List<Crew.Member> members) {
        super(parent.getMinecraft(), 220, 160, parent.field_230709_l_ / 2 - 80, parent.field_230708_k_ / 2 + 10);
        this.parent = parent;
        this.displayedMembers = new ArrayList<>(members);
        this.mc = Minecraft.func_71410_x();
    }

    @Override
    protected int getContentHeight() {
        return displayedMembers.size() * 20 - 2;
    }

    @Override
    protected void drawPanel(MatrixStack mStack, int entryRight, int relativeY, Tessellator tess, int mouseX, int mouseY) {
        if (host.MixinApplier.cancelled(this, "drawPanel", mStack, entryRight, relativeY, tess, mouseX, mouseY)) return;
        int x = parent.field_230708_k_ / 2 + 40;
        for (int i = 0; i < displayedMembers.size(); i++) {
            WyHelper.drawStringWithBorder(mc.field_71466_p, mStack, displayedMembers.get(i).getUsername(), x, relativeY + 1 + 20 * i, 0xFFFFFFFF);
        }
    }
}
