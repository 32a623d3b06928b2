package com.priretra.crewmenu.client;

import com.priretra.crewmenu.RankRankNoMi;
import com.priretra.crewmenu.client.screens.CrewRoleDropdownScreen;
import com.priretra.crewmenu.network.COpenCrewRoleScreenPacket;
import com.priretra.crewmenu.network.NetworkHandler;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.screens.CrewDetailsScreen;
import xyz.pixelatedw.mineminenomi.screens.extra.buttons.PlankButton;

/**
 * Client-side event hooks for integrating with MineMineNoMi's crew menu.
 * Intercepts GuiScreenEvent.InitGuiEvent to add the Crew Rank button.
 */
@Mod.EventBusSubscriber(modid = RankRankNoMi.MOD_ID, value = Dist.CLIENT)
public class ClientCrewMenuHooks {

    /**
     * Intercept the CrewDetailsScreen init to add our Crew Rank button.
     */
    @SubscribeEvent
    public static void onScreenInit(GuiScreenEvent.InitGuiEvent.Post event) {
        // This fires after every screen init, resizes included, so the type check keeps the work
        // to the crew details screen.
        Screen screen = event.getGui();
        if (!(screen instanceof CrewDetailsScreen)) {
            return;
        }

        CrewDetailsScreen crewScreen = (CrewDetailsScreen) screen;

        // Get the crew from the screen using reflection
        Crew crew = getCrewFromScreen(crewScreen);
        // With no readable crew there is no button and no request to the server.
        if (crew == null) {
            return;
        }

        // Request crew role data from server
        NetworkHandler.CHANNEL.sendToServer(new COpenCrewRoleScreenPacket());

        // Calculate button position
        int guiWidth = Minecraft.func_71410_x().func_228018_at_().func_198107_o();
        int guiHeight = Minecraft.func_71410_x().func_228018_at_().func_198087_p();
        // Centres a 256-wide panel, then shifts it. On a 480-wide window, (480-256)/2-50 = 62, and
        // after +80 that is 142.
        int posX = (guiWidth - 256) / 2 - 50;
        int posY = (guiHeight - 256) / 2;

        posY -= 20;
        posX += 80;

        // Check if captain to adjust position
        boolean isCaptain = crew.getCaptain() != null &&
                crew.getCaptain().getUUID().equals(Minecraft.func_71410_x().field_71439_g.func_110124_au());
        // The final offset depends on being captain. Continuing the 480 example, a captain gets
        // 362 and anyone else gets 232.
        if (isCaptain) {
            posX += 220;
        } else {
            posX += 90;
        }

        // Create the Crew Rank button using MMNM PlankButton
        PlankButton roleButton = new PlankButton(
                posX, posY + 240, 90, 26,
                new StringTextComponent("Crew Ranks"),
                (b) -> {
                    // Open CrewRoleDropdownScreen
                    Minecraft.func_71410_x().func_147108_a(
                            new CrewRoleDropdownScreen(crew, screen));
                }
        );

        // The button is added through the event, so it belongs to this screen instance and is made
        // again on each init.
        event.addWidget(roleButton);
    }

    /**
     * Get the crew from CrewDetailsScreen using reflection.
     */
    @Nullable
    public static Crew getCrewFromScreen(CrewDetailsScreen screen) {
        // Reads the field named "crew" by reflection. If the field is missing or not a Crew, this
        // returns null; a missing field also logs a warning.
        try {
            Field crewField = CrewDetailsScreen.class.getDeclaredField("crew");
            // getDeclaredField also returns non-public fields, and reading those needs
            // setAccessible.
            crewField.setAccessible(true);
            Object crewObj = crewField.get(screen);
            if (crewObj instanceof Crew) {
                return (Crew) crewObj;
            }
        } catch (ReflectiveOperationException e) {
            RankRankNoMi.LOGGER.warn("Failed to access crew from CrewDetailsScreen", e);
        }
        return null;
    }
}
