// Stand-in for the game itself: an integrated server with this client, driven by one verb a line from standard input.
package host;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.events.stats.LoyaltyEvent;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.ExtendedWorldData;
import xyz.pixelatedw.mineminenomi.screens.CrewDetailsScreen;

public class Console {
    private static MinecraftServer server;
    private static Advancements advancements;

    /** Plays the game in run/ until "stop" or the end of input. */
    public static void main(String[] args) throws Exception {
        Configurator.setRootLevel(Level.INFO);
        start(new File("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.trim().isEmpty()) {
                    exec(line.trim());
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        stop();
    }

    /** Loads the mod (once), reads the config and starts a server on gameDir/world with a fresh client. */
    public static MinecraftServer start(File gameDir) throws Exception {
        ModLoader.load(gameDir);
        ExtendedWorldData.reset();
        server = new MinecraftServer(new File(gameDir, "world"));
        Minecraft.func_71410_x().reset();
        Minecraft.func_71410_x().integratedServer = server;
        advancements = new Advancements(ModLoader.getModRoot());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.func_195571_aL().func_197054_a()));
        return server;
    }

    public static Advancements getAdvancements() {
        return advancements;
    }

    /** Saves the world. */
    public static void stop() {
        server.stop();
        System.out.println("Saved the world");
    }

    public static void exec(String line) {
        System.out.println("> " + line);
        String[] words = line.split(" +");
        Minecraft mc = Minecraft.func_71410_x();
        Screen screen = mc.field_71462_r;
        switch (words[0]) {
            case "crew":
                Crew crew = new Crew(words[1]);
                for (int i = 2; i < words.length; i++) {
                    crew.addMember(PlayerEntity.getOfflineUUID(words[i]), words[i]);
                }
                ExtendedWorldData.get().addCrew(crew);
                break;
            case "join":
                join(words[1]);
                break;
            case "respawn":
                // Only posts the event; the game first replaces the player with a new entity.
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player(words[1])));
                break;
            case "dimension":
                ServerPlayerEntity traveller = player(words[1]);
                // Only swaps between overworld and nether without moving the player; the game also
                // has the End.
                traveller.world = traveller.world == server.func_241755_D_() ? server.getNether() : server.func_241755_D_();
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(traveller));
                break;
            case "loyalty":
                ServerPlayerEntity member = player(words[1]);
                IEntityStats stats = EntityStatsCapability.get(member);
                stats.setFaction(words[2]);
                stats.setLoyalty(Double.parseDouble(words[3]));
                MinecraftForge.EVENT_BUS.post(new LoyaltyEvent.Post(member));
                break;
            case "as":
                ServerPlayerEntity runner = player(words[1]);
                boolean host = runner.func_110124_au().equals(mc.field_71439_g.func_110124_au());
                server.func_195571_aL().func_197059_a(new CommandSource(server, runner, host ? 4 : 0), line.substring(line.indexOf('/')));
                break;
            case "open":
                mc.func_147108_a(new CrewDetailsScreen(ExtendedWorldData.get().getCrewWithMember(mc.field_71439_g.func_110124_au())));
                break;
            case "click":
                screen.func_231044_a_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                break;
            case "type":
                for (char c : line.substring(5).toCharArray()) {
                    screen.func_231042_a_(c, 0);
                }
                break;
            case "render":
                System.out.println("[screen " + screen.getClass().getSimpleName() + "]");
                screen.func_230430_a_(new MatrixStack(), -1, -1, 0);
                break;
            default:
                if (!line.startsWith("/")) {
                    System.out.println("Unknown verb: " + words[0]);
                    break;
                }
                server.func_195571_aL().func_197059_a(new CommandSource(server, null, 4), line);
        }
    }

    private static void join(String name) {
        ServerPlayerEntity player = server.func_184103_al().login(name);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) {
            mc.field_71439_g = new PlayerEntity(player.func_146103_bH());
        }
        System.out.println(name + " joined the game");
        advancements.onLogin(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private static ServerPlayerEntity player(String name) {
        ServerPlayerEntity player = server.func_184103_al().func_152612_a(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }
}
