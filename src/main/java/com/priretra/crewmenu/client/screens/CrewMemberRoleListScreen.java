/*
 * Shows the crew's members in two columns, name and rank. The member list is copied once, in the
 * constructor. Each time the screen is set up it centres itself, asks the server for fresh role
 * data, adds Back and, when needed, scroll buttons, and then builds one Rank button per visible
 * row. scrollOffset is shared by the scroll buttons, rebuildMemberButtons and rendering, so the
 * buttons and the drawn rows always cover the same window of up to seven members. Rank labels are
 * read from the client cache on every frame, so they change as soon as a server reply fills it.
 */
package com.priretra.crewmenu.client.screens;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.priretra.crewmenu.client.ClientCrewRoleData;
import com.priretra.crewmenu.data.CrewRoleData;
import com.priretra.crewmenu.network.COpenCrewRoleScreenPacket;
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
 * Screen showing a list of crew members with their assigned ranks.
 * Captains can use a member's Rank button to assign them a new rank.
 * Uses MMNM's crew menu background texture.
 */
public class CrewMemberRoleListScreen extends Screen {

    /**
     * The texture is drawn from its top-left corner, covering GUI_WIDTH by GUI_HEIGHT pixels.
     */
    private static final ResourceLocation BACKGROUND = new ResourceLocation("mineminenomi", "textures/gui/crew_menu.png");

    private final Crew crew;
    private final boolean isCaptain;
    private final Screen parentScreen;

    // GUI sizing
    private int guiLeft;
    private int guiTop;
    private static final int GUI_WIDTH = 256;
    private static final int GUI_HEIGHT = 200;

    // Scroll state
    private final List<Crew.Member> members = new ArrayList<>();
    private final List<Button> memberButtons = new ArrayList<>();
    private int scrollOffset = 0;
    private static final int MEMBERS_PER_PAGE = 7;

    public CrewMemberRoleListScreen(Crew crew, Screen parentScreen) {
        super(new StringTextComponent("Crew Member Ranks"));
        this.crew = crew;
        this.parentScreen = parentScreen;
        // Worked out only once. A crew with no captain gives false, and a change of captain while
        // the screen is open is not picked up.
        this.isCaptain = crew.getCaptain() != null &&
                crew.getCaptain().getUUID().equals(Minecraft.func_71410_x().field_71439_g.func_110124_au());

        // Use Member objects directly
        members.addAll(crew.getMembers());
    }

    /**
     * Runs every time the screen is opened or resized, and each run sends a new data request to
     * the server.
     */
    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();

        // Center the GUI on screen
        guiLeft = (this.field_230708_k_ - GUI_WIDTH) / 2;
        // For example, a height of 480 gives guiTop = (480 - 200) / 2 = 140.
        guiTop = (this.field_230709_l_ - GUI_HEIGHT) / 2;

        // Request fresh crew role data from server
        NetworkHandler.CHANNEL.sendToServer(new COpenCrewRoleScreenPacket());

        // Back button
        this.func_230480_a_(new Button(guiLeft + 10, guiTop + GUI_HEIGHT - 25, 50, 20,
                new StringTextComponent("Back"), (button) -> {
            // With no parent screen, Back closes this screen instead of returning to a previous
            // one.
            if (parentScreen != null) {
                Minecraft.func_71410_x().func_147108_a(parentScreen);
            } else {
                this.func_231175_as__();
            }
        }));

        // Scroll buttons
        if (members.size() > MEMBERS_PER_PAGE) {
            // Scroll buttons exist only when there are more than seven members. With 10 members,
            // scrollOffset ranges from 0 to 3.
            this.func_230480_a_(new Button(guiLeft + GUI_WIDTH - 30, guiTop + 40, 20, 20,
                    new StringTextComponent("\u25b2"), (button) -> {
                // The offset stops at 0. The buttons are rebuilt on every click, even when the
                // offset did not change.
                if (scrollOffset > 0) scrollOffset--;
                rebuildMemberButtons();
            }));

            this.func_230480_a_(new Button(guiLeft + GUI_WIDTH - 30, guiTop + GUI_HEIGHT - 50, 20, 20,
                    new StringTextComponent("\u25bc"), (button) -> {
                // The upper bound is size minus 7. With 10 members it stops at 3, which shows
                // members 3 to 9.
                if (scrollOffset < members.size() - MEMBERS_PER_PAGE) scrollOffset++;
                rebuildMemberButtons();
            }));
        }

        rebuildMemberButtons();
    }

    private void rebuildMemberButtons() {
        // Remove old member buttons
        this.field_230710_m_.removeAll(memberButtons);
        // The previous page's buttons are taken out of both of the screen's inherited lists.
        // Without this step, old Rank buttons would pile up at the same positions after each
        // scroll.
        this.field_230705_e_.removeAll(memberButtons);
        memberButtons.clear();

        // Calculate positions for member buttons
        int yPos = guiTop + 45;
        // With 3 members and offset 0 this gives 3 rows. An empty crew gives 0 rows, and once
        // scrolling is possible the bounds always leave exactly 7.
        int visibleCount = Math.min(MEMBERS_PER_PAGE, members.size() - scrollOffset);

        for (int i = 0; i < visibleCount; i++) {
            int memberIndex = scrollOffset + i;
            // Each lambda captures its own member. Passing this as the parent lets the assign
            // screen come back to this list.
            Crew.Member member = members.get(memberIndex);

            // Assign rank button (only active for captain)
            Button assignButton = new Button(guiLeft + GUI_WIDTH - 90, yPos - 2, 60, 18,
                    new StringTextComponent("Rank"), (button) -> {
                // Open rank assignment screen
                Minecraft.func_71410_x().func_147108_a(new CrewRoleAssignScreen(crew, member, isCaptain, this));
            });
            // For non-captains the buttons are still drawn, but in an inactive state.
            assignButton.field_230693_o_ = isCaptain; // Only captain can assign
            this.func_230480_a_(assignButton);
            memberButtons.add(assignButton);

            // Rows are 20 pixels apart starting at guiTop + 45, the same layout the render method
            // uses for names, so each button lines up with its row.
            yPos += 20;
        }
    }

    /**
     * Draw order matters. The dimming goes first, then the texture, then the text, and last the
     * widgets through super, so buttons sit on top of everything.
     */
    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Render dim background first
        this.func_230446_a_(matrixStack);

        // Draw background texture
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(BACKGROUND);
        this.func_238474_b_(matrixStack, guiLeft, guiTop, 0, 0, GUI_WIDTH, GUI_HEIGHT);

        // Title
        String title = "Crew Member Ranks";
        int titleWidth = this.field_230712_o_.func_78256_a(title);
        this.field_230712_o_.func_238421_b_(matrixStack, title,
                guiLeft + (GUI_WIDTH - titleWidth) / 2.0f, guiTop + 10,
                0x404040);

        // Column headers
        this.field_230712_o_.func_238421_b_(matrixStack, TextFormatting.UNDERLINE + "Member",
                guiLeft + 20, guiTop + 30, 0x404040);
        this.field_230712_o_.func_238421_b_(matrixStack, TextFormatting.UNDERLINE + "Rank",
                guiLeft + 120, guiTop + 30, 0x404040);

        // Get crew role data from client cache
        CrewRoleData crewRoleData = ClientCrewRoleData.getCurrentCrewRoleData();

        // Render member list
        int yPos = guiTop + 45;
        // This must stay the same as the calculation in rebuildMemberButtons, or the labels and
        // buttons would cover different members.
        int visibleCount = Math.min(MEMBERS_PER_PAGE, members.size() - scrollOffset);

        for (int i = 0; i < visibleCount; i++) {
            int memberIndex = scrollOffset + i;
            Crew.Member member = members.get(memberIndex);

            // Member name
            String name = member.getUsername();

            // Get assigned role for this member
            String role = "None";
            // "None" is shown while the cache is empty, for example before the server has answered
            // the request sent in the setup method.
            if (crewRoleData != null) {
                role = crewRoleData.getMemberRoleDisplay(member.getUUID());
            }

            // Draw name and role
            this.field_230712_o_.func_238421_b_(matrixStack, name,
                    guiLeft + 20, yPos + 2, 0xFFFFFF);
            this.field_230712_o_.func_238421_b_(matrixStack, TextFormatting.GOLD + role,
                    guiLeft + 120, yPos + 2, 0xE0A000);

            yPos += 20;
        }

        // Show captain notice if not captain
        if (!isCaptain) {
            this.field_230712_o_.func_238421_b_(matrixStack,
                    TextFormatting.RED + "Only the captain can change ranks",
                    guiLeft + 20, guiTop + GUI_HEIGHT - 45, 0xAA4040);
        }

        // Called last so the buttons are painted over the background and the text.
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }
}
