/*
 * Replaces the crew panel's member list drawing so that each name shows a role after it. The
 * injection runs at the head of drawPanel and draws every displayed member as a bordered white
 * string, one row per member. The captain gets the translated captain label, and any other member
 * gets the role found in the client-side role data. It draws an X button beside each member who is
 * not the captain. It then cancels the original method. The role data it reads is whatever the
 * latest SSyncCrewRolesPacket stored in ClientCrewRoleData.
 */
package com.priretra.crewmenu.mixins;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.priretra.crewmenu.client.ClientCrewRoleData;
import com.priretra.crewmenu.data.CrewRoleData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.StringTextComponent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.init.ModI18n;
import xyz.pixelatedw.mineminenomi.screens.CrewDetailsScreen;
import xyz.pixelatedw.mineminenomi.screens.extra.buttons.SimpleButton;
import xyz.pixelatedw.mineminenomi.screens.extra.panels.CrewMembersListPanel;
import xyz.pixelatedw.mineminenomi.wypi.WyHelper;

@Mixin(CrewMembersListPanel.class)
public abstract class CrewMembersListPanelMixin {

    @Shadow @Final private CrewDetailsScreen parent;
    @Shadow @Final private List<Crew.Member> displayedMembers;
    @Shadow @Final private Minecraft mc;

    /**
     * Pixel step between rows: the third member (yOffset 40) has its text drawn at relativeY + 41.
     */
    private static final int ENTRY_HEIGHT = 20;
    @Inject(
        method = "drawPanel",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void drawPanelWithRanks(MatrixStack matrixStack, int entryRight, int relativeY,
                                    Tessellator tess, int mouseX, int mouseY, CallbackInfo ci) {
        int y = relativeY;
        // All rows share this column: half of the parent's field_230708_k_ plus 40.
        int x = (this.parent.field_230708_k_ / 2) + 40;

        int yOffset = 0;
        for (Crew.Member member : this.displayedMembers) {
            String memberName = member.getUsername();
            // A name of 15 characters or more keeps its first 15 and gains "...", so a
            // 16-character name becomes 18 characters, and so does one of exactly 15.
            if (memberName.length() >= 15) {
                memberName = memberName.substring(0, 15) + "...";
            }
            String roleText = "";
            if (member.isCaptain()) {
                roleText = " (" + I18n.func_135052_a(ModI18n.CREW_CAPTAIN) + ")";
            } else {
                // Null until a sync packet has arrived, and then no member other than the captain
                // shows a role.
                CrewRoleData data = ClientCrewRoleData.getCurrentCrewRoleData();
                if (data != null) {
                    String role = data.getMemberRole(member.getUUID());
                    // A null or empty role, or "none" in any letter case, counts as no role and
                    // adds no suffix.
                    if (role != null && !role.isEmpty() && !role.equalsIgnoreCase("none")) {
                        roleText = " (" + role + ")";
                    }
                }
            }
            String fullText = memberName + roleText;
            WyHelper.drawStringWithBorder(
                    this.mc.field_71466_p,
                    matrixStack,
                    fullText,
                    x,
                    y + 1 + yOffset,
                    0xFFFFFFFF
            );
            // Only members who are not the captain get the small X button, placed 20 pixels left
            // of the text.
            if (!member.isCaptain()) {
                SimpleButton kickButton = new SimpleButton(
                        x - 20,
                        y + yOffset,
                        10,
                        10,
                        new StringTextComponent("X"),
                        (btn) -> {}
                );
                kickButton.setHoverTextColor("#FF0000");
                // Passing the mouse position lets the red hover text colour apply while the cursor
                // is over the button.
                kickButton.func_230430_a_(matrixStack, mouseX, mouseY, 0f);
            }
            yOffset += ENTRY_HEIGHT;
        }
        // Cancelling skips the original drawPanel body, so the list is not drawn a second time
        // without roles.
        ci.cancel();
    }
}
