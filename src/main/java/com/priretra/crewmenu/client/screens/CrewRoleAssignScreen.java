package com.priretra.crewmenu.client.screens;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.priretra.crewmenu.client.ClientCrewRoleData;
import com.priretra.crewmenu.data.CrewRole;
import com.priretra.crewmenu.data.CrewRoleData;
import com.priretra.crewmenu.data.CustomCrewRole;
import com.priretra.crewmenu.network.CAssignCrewRolePacket;
import com.priretra.crewmenu.network.NetworkHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;

/**
 * Screen for assigning a role to a crew member.
 * Shows all available roles plus custom crew roles.
 * Only the captain can assign roles; for others the role buttons are disabled.
 */
public class CrewRoleAssignScreen extends Screen {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("mineminenomi", "textures/gui/crew_menu.png");

    private final Crew crew;
    private final Crew.Member targetMember;
    private final boolean isCaptain;
    private int guiLeft;
    private int guiTop;
    private static final int GUI_WIDTH = 256;
    private static final int GUI_HEIGHT = 200;

    // List of available roles
    private List<String> availableRoles;
    /**
     * Index into availableRoles of the first visible role. The arrow handlers keep it between 0
     * and size - ROLES_PER_PAGE.
     */
    private int scrollOffset = 0;
    private static final int ROLES_PER_PAGE = 8;
    private final List<Button> roleButtons = new ArrayList<>();

    // Parent screen to return to
    private Screen parentScreen;

    /**
     * targetMember must be non-null because its username is read for the title. isCaptain is used
     * as given and decides whether role buttons act.
     */
    public CrewRoleAssignScreen(Crew crew, Crew.Member targetMember, boolean isCaptain, Screen parentScreen) {
        super(new StringTextComponent("Assign Role to " + targetMember.getUsername()));
        this.crew = crew;
        this.targetMember = targetMember;
        this.isCaptain = isCaptain;
        this.parentScreen = parentScreen;
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();

        // Center the GUI
        this.guiLeft = (this.field_230708_k_ - GUI_WIDTH) / 2;
        this.guiTop = (this.field_230709_l_ - GUI_HEIGHT) / 2;

        // Build list of available roles
        buildAvailableRolesList();

        // Back button
        this.func_230480_a_(new Button(this.guiLeft + 10, this.guiTop + GUI_HEIGHT - 25, 50, 20,
            new StringTextComponent("Back"),
            button -> {
                if (parentScreen != null) {
                    Minecraft.func_71410_x().func_147108_a(parentScreen);
                } else {
                    this.func_231175_as__();
                }
            }));

        // Scroll buttons (if there are more roles than can fit)
        if (availableRoles.size() > ROLES_PER_PAGE) {
            this.func_230480_a_(new Button(this.guiLeft + GUI_WIDTH - 30, this.guiTop + 30, 20, 20,
                new StringTextComponent("▲"),
                button -> {
                    if (scrollOffset > 0) {
                        scrollOffset--;
                    }
                    updateRoleButtons();
                }));

            this.func_230480_a_(new Button(this.guiLeft + GUI_WIDTH - 30, this.guiTop + GUI_HEIGHT - 50, 20, 20,
                new StringTextComponent("▼"),
                button -> {
                    // With 11 roles the offset stops at 3, so indices 3..10 stay visible.
                    if (scrollOffset < availableRoles.size() - ROLES_PER_PAGE) {
                        scrollOffset++;
                    }
                    updateRoleButtons();
                }));
        }

        // Create role buttons
        updateRoleButtons();
    }

    private void buildAvailableRolesList() {
        availableRoles = new ArrayList<>();

        // Add "None" option to clear role
        availableRoles.add("None");

        // Add built-in roles
        for (CrewRole role : CrewRole.values()) {
            if (role != CrewRole.NONE) {
                availableRoles.add(role.getDisplayName());
            }
        }

        // Add custom crew roles
        CrewRoleData crewRoleData = ClientCrewRoleData.getCurrentCrewRoleData();
        if (crewRoleData != null) {
            for (CustomCrewRole customRole : crewRoleData.getCustomRoles()) {
                availableRoles.add(customRole.getName());
            }
        }
    }

    /**
     * Builds the role buttons for the current scrollOffset. The previous role buttons leave both
     * widget lists, so only the visible page draws and takes clicks.
     */
    private void updateRoleButtons() {
        // Remove old role buttons (keep other buttons like Back, scroll arrows)
        this.field_230710_m_.removeAll(roleButtons);
        this.field_230705_e_.removeAll(roleButtons);
        roleButtons.clear();

        // Get current member's role
        String currentRole = "";
        CrewRoleData crewRoleData = ClientCrewRoleData.getCurrentCrewRoleData();
        if (crewRoleData != null) {
            currentRole = crewRoleData.getMemberRoleDisplay(targetMember.getUUID());
        }

        int yPos = guiTop + 35;
        // With 11 roles and offset 3, this is min(8, 11 - 3) = 8 buttons, placed 20 px apart from
        // guiTop + 35.
        int visibleCount = Math.min(ROLES_PER_PAGE, availableRoles.size() - scrollOffset);

        for (int i = 0; i < visibleCount; i++) {
            int roleIndex = scrollOffset + i;
            String roleName = availableRoles.get(roleIndex);

            // Check if this is the current role
            boolean isCurrentRole = roleName.equalsIgnoreCase(currentRole) ||
                (roleName.equals("None") && (currentRole == null || currentRole.isEmpty() || currentRole.equalsIgnoreCase("none")));

            // The green marker is part of the label, so the label no longer equals roleName.
            String buttonText = (isCurrentRole ? TextFormatting.GREEN + "● " : "") + roleName;

            Button roleButton = new Button(this.guiLeft + 20, yPos, GUI_WIDTH - 60, 18,
                new StringTextComponent(buttonText),
                button -> {
                    // The handler checks isCaptain itself, so it does not rely on the button being
                    // disabled.
                    if (isCaptain) {
                        assignRole(roleName);
                    }
                });

            if (!isCaptain) {
                roleButton.field_230693_o_ = false; // Disable for non-captains
            }

            this.func_230480_a_(roleButton);
            roleButtons.add(roleButton);
            yPos += 20;
        }
    }

    /**
     * Sends the name exactly as listed, "None" included. The local copy is changed without waiting
     * for any reply from the server.
     */
    private void assignRole(String roleName) {
        // Send packet to server to assign role
        NetworkHandler.CHANNEL.sendToServer(new CAssignCrewRolePacket(targetMember.getUUID(), roleName));

        // Update local display immediately
        CrewRoleData crewRoleData = ClientCrewRoleData.getCurrentCrewRoleData();
        if (crewRoleData != null) {
            crewRoleData.setMemberRole(targetMember.getUUID(), roleName);
        }

        // Refresh the buttons to show new current role
        updateRoleButtons();
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);

        // Draw GUI background
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(BACKGROUND);
        this.func_238474_b_(matrixStack, this.guiLeft, this.guiTop, 0, 0, GUI_WIDTH, GUI_HEIGHT);

        // Title
        String title = "Assign Role: " + targetMember.getUsername();
        int titleWidth = this.field_230712_o_.func_78256_a(title);
        this.field_230712_o_.func_238421_b_(matrixStack, title, this.guiLeft + (GUI_WIDTH - titleWidth) / 2.0f, this.guiTop + 10, 0x404040);

        // Show current role
        String currentRole = "";
        CrewRoleData crewRoleData = ClientCrewRoleData.getCurrentCrewRoleData();
        if (crewRoleData != null) {
            currentRole = crewRoleData.getMemberRoleDisplay(targetMember.getUUID());
        }
        // An empty role is shown as "None".
        String roleText = "Current: " + (currentRole.isEmpty() ? "None" : currentRole);
        this.field_230712_o_.func_238421_b_(matrixStack, roleText, this.guiLeft + 20, this.guiTop + 23, 0x606060);

        // Show captain-only message if needed
        if (!isCaptain) {
            String instruction = "(Only captain can assign roles)";
            this.field_230712_o_.func_238421_b_(matrixStack, instruction, this.guiLeft + 20, this.guiTop + GUI_HEIGHT - 45, 0x804040);
        }

        // Render buttons
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }
}
