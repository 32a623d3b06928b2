/*
 * Lets a player create custom crew roles from a name and a description and delete existing ones,
 * but never changes role data itself: it sends create and delete packets to the server and reads
 * whatever role data ClientCrewRoleData currently holds. Each frame the render method compares
 * that data with the snapshot the delete buttons were built from, and rebuilds the "X" buttons
 * when the reference changes. A shared scrollOffset pages through the roles five at a time. The
 * drawn rows and the delete buttons both use that offset and the same 20-pixel row spacing, so
 * they stay aligned.
 */
package com.priretra.crewmenu.client.screens;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.priretra.crewmenu.client.ClientCrewRoleData;
import com.priretra.crewmenu.config.RankRankConfig;
import com.priretra.crewmenu.data.CrewRoleData;
import com.priretra.crewmenu.data.CustomCrewRole;
import com.priretra.crewmenu.network.CCreateCustomRolePacket;
import com.priretra.crewmenu.network.CDeleteCustomRolePacket;
import com.priretra.crewmenu.network.NetworkHandler;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

public class CustomRoleManagerScreen extends Screen {
    /**
     * Drawn from texture origin 0,0 at the full 256 by 200 panel size.
     */
    private static final ResourceLocation BACKGROUND = new ResourceLocation("mineminenomi", "textures/gui/crew_menu.png");

    private int guiLeft;
    private int guiTop;

    private static final int GUI_WIDTH = 256;
    private static final int GUI_HEIGHT = 200;

    // ===== Role Creation =====
    private TextFieldWidget roleNameField;
    private TextFieldWidget roleDescField;

    // ===== Scroll State =====
    private int scrollOffset = 0;
    /**
     * Used for both the drawn rows and the delete buttons, and it decides whether the scroll
     * buttons are created at all.
     */
    private static final int ROLES_PER_PAGE = 5;
    // The role data the delete buttons were built from; each sync replaces it.
    private CrewRoleData deleteButtonsData;

    /**
     * The Back button returns here when this is non-null.
     */
    private Screen parentScreen;

    public CustomRoleManagerScreen(Screen parentScreen) {
        super(new StringTextComponent("Manage Custom Roles"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();

        // Centers the panel with integer division; for example, a width of 427 gives (427 - 256) /
        // 2 = 85.
        this.guiLeft = (this.field_230708_k_ - GUI_WIDTH) / 2;
        this.guiTop = (this.field_230709_l_ - GUI_HEIGHT) / 2;

        // Role name field
        roleNameField = new TextFieldWidget(this.field_230712_o_, guiLeft + 20, guiTop + 30, 100, 18,
                new StringTextComponent("Role Name"));
        roleNameField.func_146203_f(30);
        roleNameField.func_146189_e(true);
        roleNameField.func_146193_g(0xFFFFFF);
        this.field_230705_e_.add(roleNameField);

        // Role description field
        roleDescField = new TextFieldWidget(this.field_230712_o_, guiLeft + 130, guiTop + 30, 100, 18,
                new StringTextComponent("Description"));
        roleDescField.func_146203_f(100);
        roleDescField.func_146189_e(true);
        roleDescField.func_146193_g(0xFFFFFF);
        this.field_230705_e_.add(roleDescField);

        // Create button
        this.func_230480_a_(new Button(guiLeft + 20, guiTop + 55, 80, 20,
                new StringTextComponent("Create Role"), button -> createRole()));

        // Back button
        this.func_230480_a_(new Button(guiLeft + 10, guiTop + GUI_HEIGHT - 25, 50, 20,
                new StringTextComponent("Back"), button -> {
            if (parentScreen != null) {
                Minecraft.func_71410_x().func_147108_a(parentScreen);
            } else {
                this.func_231175_as__();
            }
        }));

        // Scroll buttons (up/down)
        CrewRoleData crewRoleData = ClientCrewRoleData.getCurrentCrewRoleData();
        // Decided from the data present when the screen is initialized, so roles that push the
        // count past five later add no scroll buttons until init runs again.
        if (crewRoleData != null && crewRoleData.getCustomRoles().size() > ROLES_PER_PAGE) {
            this.func_230480_a_(new Button(guiLeft + GUI_WIDTH - 30, guiTop + 80, 20, 20,
                    new StringTextComponent("\u25B2"), button -> {
                // The offset never goes below zero.
                if (scrollOffset > 0) scrollOffset--;
                // The X buttons must be rebuilt after every scroll so they sit beside the rows
                // that are now visible.
                rebuildDeleteButtons();
            }));

            this.func_230480_a_(new Button(guiLeft + GUI_WIDTH - 30, guiTop + GUI_HEIGHT - 50, 20, 20,
                    new StringTextComponent("\u25BC"), button -> {
                // Bounded by the snapshot captured at init; with 8 roles the offset stops at 3,
                // which shows roles 3 to 7.
                if (crewRoleData != null && scrollOffset < crewRoleData.getCustomRoles().size() - ROLES_PER_PAGE) {
                    scrollOffset++;
                }
                rebuildDeleteButtons();
            }));
        }

        // Delete buttons for existing custom roles
        rebuildDeleteButtons();
    }

    /**
     * Rebuilds delete buttons for the currently visible roles.
     */
    private void rebuildDeleteButtons() {
        // Remove old delete buttons
        this.field_230710_m_.removeIf(b -> b.func_230458_i_().getString().equals("X"));
        // The "X" label is the only marker for delete buttons, so no other widget on this screen
        // may use it or it would be removed as well.
        this.field_230705_e_.removeIf(c -> c instanceof Button && ((Button)c).func_230458_i_().getString().equals("X"));

        CrewRoleData crewRoleData = ClientCrewRoleData.getCurrentCrewRoleData();
        // Recorded before the null check so that a null snapshot is also remembered and render
        // does not rebuild on every frame while no data exists.
        deleteButtonsData = crewRoleData;
        if (crewRoleData == null) return;

        List<CustomCrewRole> customRoles = crewRoleData.getCustomRoles();
        // Placed 2 pixels above each drawn row at guiTop + 92, and stepped by the same 20 pixels
        // as render.
        int yPos = guiTop + 90;

        // If deletions leave the offset at or past the list size, this is zero or negative and no
        // buttons are built; for example, 3 roles with offset 2 gives 1 button.
        int visibleCount = Math.min(ROLES_PER_PAGE, customRoles.size() - scrollOffset);

        for (int i = 0; i < visibleCount; i++) {
            int roleIndex = scrollOffset + i;
            CustomCrewRole role = customRoles.get(roleIndex);

            this.func_230480_a_(new Button(guiLeft + GUI_WIDTH - 50, yPos, 20, 16,
                    new StringTextComponent("X"), button -> deleteRole(role.getName())));

            yPos += 20;
        }
    }

    private void createRole() {
        String name = roleNameField.func_146179_b().trim();
        String desc = roleDescField.func_146179_b().trim();

        // A blank name sends nothing, while an empty description is allowed.
        if (name.isEmpty()) return;

        NetworkHandler.CHANNEL.sendToServer(new CCreateCustomRolePacket(name, desc));

        // Clear fields
        roleNameField.func_146180_a("");
        roleDescField.func_146180_a("");
    }

    private void deleteRole(String roleName) {
        // The list only changes when the server's sync replaces the client role data, which render
        // then detects.
        NetworkHandler.CHANNEL.sendToServer(new CDeleteCustomRolePacket(roleName));
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);

        Minecraft.func_71410_x().func_110434_K().func_110577_a(BACKGROUND);
        func_238474_b_(matrixStack, guiLeft, guiTop, 0, 0, GUI_WIDTH, GUI_HEIGHT);

        // Title
        String title = "Manage Custom Roles";
        int titleWidth = this.field_230712_o_.func_78256_a(title);
        this.field_230712_o_.func_238421_b_(matrixStack, title, guiLeft + (GUI_WIDTH - titleWidth) / 2.0F, guiTop + 10, 0x404040);

        // Labels
        this.field_230712_o_.func_238421_b_(matrixStack, "Name:", guiLeft + 20, guiTop + 20, 0x404040);
        this.field_230712_o_.func_238421_b_(matrixStack, "Description:", guiLeft + 130, guiTop + 20, 0x404040);

        // Fields
        roleNameField.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        roleDescField.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);

        // Role count
        CrewRoleData crewRoleData = ClientCrewRoleData.getCurrentCrewRoleData();
        // A create or delete comes back as new role data, so the delete buttons follow it.
        if (crewRoleData != deleteButtonsData) rebuildDeleteButtons();
        if (crewRoleData != null) {
            // The configured maximum is only shown here as the denominator; the screen does not
            // enforce it.
            int maxRoles = RankRankConfig.MAX_CUSTOM_ROLES.get();
            int currentCount = crewRoleData.getCustomRoles().size();
            String countText = TextFormatting.GRAY + "Custom Roles: " + currentCount + "/" + maxRoles;
            this.field_230712_o_.func_238421_b_(matrixStack, countText, guiLeft + 110, guiTop + 60, 0x404040);

            // Existing custom roles list with scroll
            this.field_230712_o_.func_238421_b_(matrixStack, TextFormatting.UNDERLINE + "Existing Custom Roles:", guiLeft + 20, guiTop + 78, 0x404040);

            List<CustomCrewRole> customRoles = crewRoleData.getCustomRoles();
            int yPos = guiTop + 92;

            int visibleCount = Math.min(ROLES_PER_PAGE, customRoles.size() - scrollOffset);

            for (int i = 0; i < visibleCount; i++) {
                int roleIndex = scrollOffset + i;
                CustomCrewRole role = customRoles.get(roleIndex);

                String roleText = TextFormatting.GOLD + role.getName();
                this.field_230712_o_.func_238421_b_(matrixStack, roleText, guiLeft + 25, yPos + 4, 0xFFFFFF);

                if (!role.getDescription().isEmpty()) {
                    String descText = TextFormatting.GRAY + " - " + role.getDescription();
                    // The length includes the two formatting-code characters and the " - " prefix;
                    // a 30-character description gives 35 characters, which are cut to the first
                    // 22 (17 of them from the description) plus "...".
                    if (descText.length() > 25) descText = descText.substring(0, 22) + "...";
                    // Drawn after the name's rendered width plus a 5-pixel gap, measured without
                    // the gold formatting prefix.
                    this.field_230712_o_.func_238421_b_(matrixStack, descText, guiLeft + 25 + this.field_230712_o_.func_78256_a(role.getName()) + 5, yPos + 4, 0x808080);
                }

                yPos += 20;
            }

            // Drawn in the first row's position, which is empty when there are no roles.
            if (customRoles.isEmpty()) {
                this.field_230712_o_.func_238421_b_(matrixStack, TextFormatting.ITALIC + "No custom roles yet", guiLeft + 25, guiTop + 92, 0x808080);
            }
        }

        // Called after all the manual drawing, so whatever super draws appears on top of the panel
        // and the text.
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_231023_e_() {
        super.func_231023_e_();
        roleNameField.func_146178_a();
        roleDescField.func_146178_a();
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }
}
