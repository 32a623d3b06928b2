/*
 * Shows a crew's name, jolly roger and scrollable member list, and lets the local captain pick a
 * role for a member from a popup list drawn over the screen. A click on a member row in the inner
 * panel calls openDropdown with a position taken from that row. The outer click handler then
 * either maps the click to an option, sends a CAssignCrewRolePacket and updates the shared client
 * CrewRoleData at once, or just closes the popup. The option list is rebuilt from CrewRole values
 * plus the client's custom roles on init and each time the popup opens, and the popup is drawn
 * after the widgets so it sits on top. Captain status is fixed at construction, and non-captains
 * can neither open the popup nor assign.
 */
package com.priretra.crewmenu.client.screens;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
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
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.gui.ScrollPanel;

import org.lwjgl.opengl.GL11;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.crew.JollyRoger;
import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.init.ModI18n;
import xyz.pixelatedw.mineminenomi.screens.extra.buttons.PlankButton;
import xyz.pixelatedw.mineminenomi.screens.extra.buttons.SimpleButton;
import xyz.pixelatedw.mineminenomi.wypi.WyHelper;

public class CrewRoleDropdownScreen extends Screen {

    /**
     * Read once in the constructor and used only for the captain check.
     */
    private PlayerEntity player;
    /**
     * Stays null until init reads it from the crew; the draw code skips the emblem while it is
     * null.
     */
    private JollyRoger jollyRoger;

    private final Crew crew;
    private final Screen parentScreen;
    private final boolean isCaptain;

    private CrewMembersWithRolesPanel membersListPanel;

    // Dropdown state
    private boolean dropdownOpen = false;
    /**
     * The popup draws only while dropdownOpen is true and this is non-null, and every close resets
     * both together.
     */
    private Crew.Member selectedMember = null;
    /**
     * Top-left corner of the popup in screen coordinates, set by openDropdown from the clicked
     * row.
     */
    private int dropdownX = 0;
    private int dropdownY = 0;
    /**
     * Option i occupies row i of the popup, and both drawing and click mapping index this same
     * list, so they always agree on which row is which option.
     */
    private List<String> dropdownOptions = new ArrayList<>();

    public CrewRoleDropdownScreen(Crew crew, Screen parentScreen) {
        super(new StringTextComponent(""));
        // Assigned here so that the player, and from it the captain check, can be read before the
        // screen is opened.
        this.field_230706_i_ = Minecraft.func_71410_x();
        this.player = this.field_230706_i_.field_71439_g;
        this.crew = crew;
        this.parentScreen = parentScreen;
        // Fixed at construction by comparing the captain's UUID with the local player's. No crew,
        // or a crew without a captain, gives false.
        this.isCaptain = crew != null && crew.getCaptain() != null &&
                        crew.getCaptain().getUUID().equals(player.func_110124_au());
    }

   @Override
   public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
      this.func_230446_a_(matrixStack);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

      // Layout is centred on a 256 by 256 box raised 20 px; for a 480 by 300 window posX is 112
      // and posY is 2.
      int posX = (this.field_230708_k_ - 256) / 2;
      int posY = (this.field_230709_l_ - 256) / 2;
      posY -= 20;

      String nameString = (new TranslationTextComponent(ModI18n.GUI_NAME)).getString();
      String jollyRogerString = (new TranslationTextComponent(ModI18n.GUI_CREW_JOLLY_ROGER)).getString();
      String membersString = (new TranslationTextComponent(ModI18n.GUI_CREW_MEMBERS)).getString();

      // The backdrop is already drawn, so a null crew shows only that and nothing else.
      if (crew == null) {
         return;
      }
      String crewName = crew.getName();

      // Display crew info
      WyHelper.drawStringWithBorder(this.field_230712_o_, matrixStack,
         TextFormatting.BOLD + nameString + ": " + TextFormatting.RESET + crewName, posX - 50, posY + 50, -1);
      WyHelper.drawStringWithBorder(this.field_230712_o_, matrixStack,
         TextFormatting.BOLD + jollyRogerString + ": ", posX - 50, posY + 70, -1);
      WyHelper.drawStringWithBorder(this.field_230712_o_, matrixStack,
         TextFormatting.BOLD + membersString + ": ", posX + 150, posY + 50, -1);

      // Render jolly roger
      matrixStack.func_227860_a_();
      RenderSystem.enableBlend();
      RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA,
                            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
      float scale = 0.4F;
      // Moves to the emblem spot, then scales by 0.4 about (128, 128) by shifting there, scaling
      // and shifting back, so the 256 px emblem shrinks around its centre; image point (0, 0)
      // lands at posX - 110 + 76.8.
      matrixStack.func_227861_a_(posX - 110, posY + 15, 1.0D);
      matrixStack.func_227861_a_(128.0D, 128.0D, 0.0D);
      matrixStack.func_227862_a_(scale, scale, scale);
      matrixStack.func_227861_a_(-128.0D, -128.0D, 0.0D);
      if (jollyRoger != null) {
         RendererHelper.drawPlayerJollyRoger(this.jollyRoger, matrixStack);
      }
      RenderSystem.disableBlend();
      matrixStack.func_227865_b_();

      // Render members list
      if (membersListPanel != null) {
         // The panel is only in the listener list, not the widget list, so it has to be drawn by
         // hand here.
         membersListPanel.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
      }

      // Render buttons
      super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);

      // Render dropdown on top if open
      if (dropdownOpen && selectedMember != null) {
         // Drawn after the buttons and the panel so that it covers them.
         renderDropdown(matrixStack, mouseX, mouseY);
      }
   }

   private void renderDropdown(MatrixStack matrixStack, int mouseX, int mouseY) {
      int dropWidth = 100;
      int entryHeight = 14;
      // Each option takes 14 px, plus 2 px padding at top and bottom; six options give 6 * 14 + 4
      // = 88 px.
      int dropHeight = dropdownOptions.size() * entryHeight + 4;

      // Draw background
      func_238467_a_(matrixStack, dropdownX, dropdownY, dropdownX + dropWidth, dropdownY + dropHeight,
                       0xE0000000);

      // Draw border
      func_238467_a_(matrixStack, dropdownX - 1, dropdownY - 1, dropdownX + dropWidth + 1, dropdownY,
                       0xFFAAAAAA); // Top
      func_238467_a_(matrixStack, dropdownX - 1, dropdownY + dropHeight, dropdownX + dropWidth + 1, dropdownY + dropHeight + 1,
                       0xFFAAAAAA); // Bottom
      func_238467_a_(matrixStack, dropdownX - 1, dropdownY, dropdownX, dropdownY + dropHeight,
                       0xFFAAAAAA); // Left
      func_238467_a_(matrixStack, dropdownX + dropWidth, dropdownY, dropdownX + dropWidth + 1, dropdownY + dropHeight,
                       0xFFAAAAAA); // Right

      // Render options
      int y = dropdownY + 2;
      for (int i = 0; i < dropdownOptions.size(); i++) {
         String option = dropdownOptions.get(i);
         // Uses the same 14 px bands, starting 2 px below the top, that the click handler maps to
         // an index.
         boolean hovered = mouseX >= dropdownX && mouseX < dropdownX + dropWidth &&
                          mouseY >= y && mouseY < y + entryHeight;

         if (hovered) {
            func_238467_a_(matrixStack, dropdownX, y, dropdownX + dropWidth, y + entryHeight,
                            0x80FFFFFF);
         }

         int color = 0xFFFFFF;

         // Highlight current role
         CrewRoleData data = ClientCrewRoleData.getCurrentCrewRoleData();
         if (data != null) {
            String currentRole = data.getMemberRoleDisplay(selectedMember.getUUID());
            // Compares against the display form of the member's stored role, ignoring case, so the
            // option matching it is drawn green.
            if (option.equalsIgnoreCase(currentRole) || (option.equals("None") && currentRole.equals("None"))) {
               color = 0x55FF55;
            }
         }

         // Text is inset 4 px from the left and 3 px from the row top.
         this.field_230712_o_.func_238421_b_(matrixStack, option, dropdownX + 4, y + 3, color);
         y += entryHeight;
      }
   }

   @Override
   protected void func_231160_c_() {
      // Both lists are emptied first because init runs again whenever the screen is reopened or
      // resized, and otherwise the buttons and panel would pile up.
      this.field_230710_m_.clear();
      this.field_230705_e_.clear();

      // With no crew the screen keeps no panel and no buttons.
      if (crew == null) {
         return;
      }

      // Initialize members panel
      membersListPanel = new CrewMembersWithRolesPanel(this, crew.getMembers());
      // Registered as a listener so it gets clicks and scrolling, while the draw code paints it
      // itself.
      this.field_230705_e_.add(membersListPanel);

      jollyRoger = crew.getJollyRoger();
      // The net horizontal shift is +30 from the centred box: minus 50, then plus 80.
      int posX = (this.field_230708_k_ - 256) / 2 - 50;
      int posY = (this.field_230709_l_ - 256) / 2;
      posY -= 20;
      posX += 80;

      // Leave button
      this.func_230480_a_(new PlankButton(posX, posY + 240, 80, 26,
         (new TranslationTextComponent(ModI18n.GUI_LEAVE)).func_240702_b_(" Screen"), button -> {
            // Goes back to the screen that opened this one, or closes when there is none.
            if (parentScreen != null) {
               Minecraft.func_71410_x().func_147108_a(parentScreen);
            } else {
               this.func_231175_as__();
            }
         }));

      // Rank list and custom role buttons beside Leave; only the captain may manage custom roles
      this.func_230480_a_(new PlankButton(posX + 85, posY + 240, 80, 26, new StringTextComponent("Rank List"),
         button -> Minecraft.func_71410_x().func_147108_a(new CrewMemberRoleListScreen(crew, this))));
      // Only the captain gets the custom role manager; the rank list is offered to everyone.
      if (isCaptain) {
         this.func_230480_a_(new PlankButton(posX + 170, posY + 240, 90, 26, new StringTextComponent("Custom Roles"),
            button -> Minecraft.func_71410_x().func_147108_a(new CustomRoleManagerScreen(this))));
      }

      // Build dropdown options
      buildDropdownOptions();
   }

    /**
     * "None" comes first so that the top option clears a role, and CrewRole.NONE is skipped so it
     * is not listed twice.
     */
    private void buildDropdownOptions() {
        dropdownOptions.clear();

        // Add "None"
        dropdownOptions.add("None");

        // Add built-in roles
        for (CrewRole role : CrewRole.values()) {
            if (role != CrewRole.NONE) {
                dropdownOptions.add(role.getDisplayName());
            }
        }

        // Add custom crew roles
        CrewRoleData data = ClientCrewRoleData.getCurrentCrewRoleData();
        if (data != null) {
            for (CustomCrewRole custom : data.getCustomRoles()) {
                dropdownOptions.add(custom.getName());
            }
        }
    }

    public void openDropdown(Crew.Member member, int x, int y) {
        // Non-captains never get a popup, so clicks on rows do nothing for them.
        if (!isCaptain) return;

        selectedMember = member;
        dropdownX = x;
        dropdownY = y;
        dropdownOpen = true;
        // Rebuilt here so custom roles changed since init show up without reopening the screen.
        buildDropdownOptions(); // Rebuild to get latest changes
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // While the popup is open it sees each click before the widgets do.
        if (dropdownOpen) {
            // Check if clicking on dropdown
            int entryHeight = 14;
            int dropWidth = 100;
            int dropHeight = dropdownOptions.size() * entryHeight + 4;

            if (mouseX >= dropdownX && mouseX < dropdownX + dropWidth &&
                mouseY >= dropdownY && mouseY < dropdownY + dropHeight) {

                // Subtracts the 2 px top padding before dividing; a click 30 px below dropdownY
                // gives relY 28 and index 2.
                int relY = (int)mouseY - dropdownY - 2;
                int index = relY / entryHeight;

                // A click in the bottom padding yields an index equal to the option count and
                // assigns nothing; with six options relY 84 or 85 gives index 6.
                if (index >= 0 && index < dropdownOptions.size()) {
                    String selectedRole = dropdownOptions.get(index);
                    assignRole(selectedMember, selectedRole);
                }

                // Any click inside the popup closes it and is consumed, whether or not an option
                // was hit.
                dropdownOpen = false;
                selectedMember = null;
                return true;
            }

            // Click outside dropdown - close it
            dropdownOpen = false;
            selectedMember = null;
        }

        return super.func_231044_a_(mouseX, mouseY, button);
    }

    private void assignRole(Crew.Member member, String roleName) {
        // Repeats the captain check so that no path sends an assignment packet for a non-captain.
        if (member == null || !isCaptain) return;

        NetworkHandler.CHANNEL.sendToServer(
            new CAssignCrewRolePacket(member.getUUID(), roleName)
        );

        // Update local display immediately
        CrewRoleData data = ClientCrewRoleData.getCurrentCrewRoleData();
        if (data != null) {
            // The local copy is changed right away so that the highlight and the panel suffixes
            // show the new role before the server answers.
            data.setMemberRole(member.getUUID(), roleName);
        }
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    public Crew getCrew() {
        return crew;
    }

    public boolean isCaptain() {
        return isCaptain;
    }

    /**
     * Custom members panel that shows roles and captain controls
     */
   private class CrewMembersWithRolesPanel extends ScrollPanel {
      /**
       * Row height for content height, drawing and hit testing alike.
       */
      private static final int ENTRY_HEIGHT = 20;
      private final CrewRoleDropdownScreen parent;
      private final List<Crew.Member> displayedMembers;
      private final Minecraft mc;

      public CrewMembersWithRolesPanel(CrewRoleDropdownScreen parent, List<Crew.Member> members) {
         // Width 220 and height 160, with its top at half the screen height minus 80 and its left
         // edge at half the width plus 10; the size is fixed when the panel is created, which init
         // does again each time it runs.
         super(parent.getMinecraft(), 220, 160, parent.field_230709_l_ / 2 - 80, parent.field_230708_k_ / 2 + 10);
         this.mc = Minecraft.func_71410_x();
         this.parent = parent;
         // A copy, so the rows stay as they were at init even if the crew's own list changes
         // later.
         this.displayedMembers = new ArrayList<>(members);
      }

      @Override
      public boolean func_231048_c_(double mouseX, double mouseY, int button) {
         return false;
      }

      @Override
      protected int getContentHeight() {
         // The last row's 2 px trailing gap is left off; five members give 5 * 20 - 2 = 98 px.
         return displayedMembers.size() * ENTRY_HEIGHT - 2;
      }

      @Override
      protected int getScrollAmount() {
         // Each scroll step moves the content 12 px.
         return 12;
      }

      /**
       * Left empty so that the panel paints no background of its own.
       */
      @Override
      protected void drawGradientRect(MatrixStack matrixStack, int left, int top, int right, int bottom, int color1, int color2) {
         // Disable scroll panel background
      }

      @Override
      public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
         super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
      }

      @Override
      protected void drawPanel(MatrixStack mStack, int entryRight, int relativeY, Tessellator tess, int mouseX, int mouseY) {
         int y = relativeY;
         // The column sits at half the screen width plus 40, which is 30 px right of the panel's
         // left edge.
         int x = parent.field_230708_k_ / 2 + 40;
         int yOffset = 0;

         for (Crew.Member member : displayedMembers) {
            String memberName = member.getUsername();
            // Names of 15 or more characters keep their first 15 characters and get "..."
            // appended.
            if (memberName.length() >= 15) {
               memberName = memberName.substring(0, 15) + "...";
            }

            // Get role display - show captain or custom role
            String roleText = "";
            // The captain always shows the localised captain label, whatever role is stored for
            // them.
            if (member.isCaptain()) {
               roleText = " (" + I18n.func_135052_a(ModI18n.CREW_CAPTAIN) + ")";
            } else {
               CrewRoleData data = ClientCrewRoleData.getCurrentCrewRoleData();
               if (data != null) {
                  String role = data.getMemberRole(member.getUUID());
                  // Null, empty or "none" roles show no suffix at all.
                  if (role != null && !role.isEmpty() && !role.equalsIgnoreCase("none")) {
                     roleText = " (" + role + ")";
                  }
               }
            }

                // Render member name with role
                String fullText = memberName + roleText;
                // Rows step down by 20 px through yOffset, with the text drawn 1 px below the row
                // top.
                WyHelper.drawStringWithBorder(this.mc.field_71466_p, mStack, fullText, x, y + 1 + yOffset, -1);

            // The button is made anew for each row on each draw and only drawn, never added as a
            // listener, so it shows its hover colour but receives no clicks.
            if (!member.isCaptain()) {
               // Kick button for non-captain members (no action)
               SimpleButton kickButton = new SimpleButton(x - 20, y + yOffset, 10, 10, new StringTextComponent("X"), button -> {
               });
               kickButton.setHoverTextColor("#FF0000");
               kickButton.func_230430_a_(mStack, mouseX, mouseY, 0);
            }

            yOffset += ENTRY_HEIGHT;
         }
      }

      private Crew.Member findEntry(int mouseX, int mouseY) {
         // Distance from the panel top into the content including the scroll; with top 100, scroll
         // 30 and mouseY 145 this gives 75, which is row 3. Only the vertical position is used.
         double offset = mouseY - this.top + (double)this.scrollDistance;
         if (offset > 0.0D) {
            int lineIdx = (int)(offset / ENTRY_HEIGHT);
            return lineIdx >= displayedMembers.size() ? null : displayedMembers.get(lineIdx);
         }
         return null;
      }

      @Override
      public boolean func_231044_a_(double mouseX, double mouseY, int button) {
         Crew.Member member = findEntry((int)mouseX, (int)mouseY);
         // Needs a row under the pointer, the pointer inside the panel, and the left button.
         if (member != null && func_231047_b_(mouseX, mouseY) && button == 0) {
            int x = parent.field_230708_k_ / 2 + 40;

         // Click on member row outside the kick button area opens the role dropdown (captain only, not for the captain's row)
         if (!(mouseX > this.left + 10 && mouseX < this.left + 20) && !member.isCaptain() && parent.isCaptain()) {
            // The popup opens 100 px to the right of the name column.
            int dropdownX = x + 100;

            double offset = mouseY - this.top + (double)this.scrollDistance;
            int lineIdx = (int)(offset / ENTRY_HEIGHT);
            // Screen y of the clicked row's top, top + row * 20 - scroll, so the popup lines up
            // with that row.
            int dropdownY = this.top + lineIdx * ENTRY_HEIGHT - (int)this.scrollDistance;

            parent.openDropdown(member, dropdownX, dropdownY);
            return true;
         }
         }
         // All other clicks get the ScrollPanel's default handling, such as dragging the
         // scrollbar.
         return super.func_231044_a_(mouseX, mouseY, button);
      }

      public boolean func_231047_b_(double mouseX, double mouseY) {
         // The rightmost 5 px of the panel count as outside the panel here.
         return mouseX >= this.left && mouseY >= this.top && mouseX < this.left + this.width - 5 && mouseY < this.top + this.height;
      }
   }
}
