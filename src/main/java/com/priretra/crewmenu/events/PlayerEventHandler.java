/*
 * Keeps each player's client copy of crew role data current and grants rank and role advancements
 * on login. The login, respawn and dimension-change handlers each look up the player's crew, fetch
 * that crew's role data (creating an empty entry if none exists) and send it to that player alone
 * in an SSyncCrewRolesPacket. Players in no crew receive nothing. Login also runs a check that
 * fires the rank trigger for every rank the player's loyalty meets, as the loyalty handler does,
 * plus a crew role trigger when the player has an assigned role.
 */
package com.priretra.crewmenu.events;

import com.priretra.crewmenu.RankRankNoMi;
import com.priretra.crewmenu.advancements.ModAdvancementTriggers;
import com.priretra.crewmenu.config.RankRankConfig;
import com.priretra.crewmenu.data.CrewRoleData;
import com.priretra.crewmenu.data.CrewRoleWorldData;
import com.priretra.crewmenu.network.NetworkHandler;
import com.priretra.crewmenu.network.SSyncCrewRolesPacket;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.helpers.FactionHelper;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.ExtendedWorldData;

@Mod.EventBusSubscriber(modid = RankRankNoMi.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerEventHandler {
    
    private static final Logger LOGGER = LogManager.getLogger();
    
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Guards the cast below, so the handler acts only on server-side players.
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) {
            return;
        }
        
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        
        // Check if player is in a crew and send their crew data
        ExtendedWorldData worldData = ExtendedWorldData.get();
        // Null when the player belongs to no crew, in which case the sync is skipped.
        Crew crew = worldData.getCrewWithMember(player.func_110124_au());
        
        if (crew != null) {
            // Get or create role data for their crew
            CrewRoleWorldData roleWorldData = CrewRoleWorldData.get(player.func_71121_q());
            // Role data is keyed by the lowercased crew name, so crews whose names differ only in
            // case share one entry. A crew with no entry gets an empty one here the first time a
            // member logs in.
            CrewRoleData crewRoleData = roleWorldData.getOrCreateCrewData(crew.getName());
            
            // Send crew role data to the client
            SSyncCrewRolesPacket syncPacket = new SSyncCrewRolesPacket(crewRoleData);
            // Sent to this one player only; other crew members' clients are not updated by this
            // handler.
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), syncPacket);
        }
        
        // Check player's rank advancements on login
        checkAndTriggerRankAdvancements(player);
    }
    
    /**
     * Same crew lookup and sync as on login, but without the advancement check.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) {
            return;
        }
        
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        
        // Re-sync crew data on respawn
        ExtendedWorldData worldData = ExtendedWorldData.get();
        Crew crew = worldData.getCrewWithMember(player.func_110124_au());
        
        if (crew != null) {
            CrewRoleWorldData roleWorldData = CrewRoleWorldData.get(player.func_71121_q());
            CrewRoleData crewRoleData = roleWorldData.getOrCreateCrewData(crew.getName());
            
            SSyncCrewRolesPacket syncPacket = new SSyncCrewRolesPacket(crewRoleData);
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), syncPacket);
        }
    }
    
    /**
     * Repeats the respawn sync whenever the player changes dimension.
     */
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) {
            return;
        }
        
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        
        // Re-sync crew data on dimension change
        ExtendedWorldData worldData = ExtendedWorldData.get();
        Crew crew = worldData.getCrewWithMember(player.func_110124_au());
        
        if (crew != null) {
            CrewRoleWorldData roleWorldData = CrewRoleWorldData.get(player.func_71121_q());
            CrewRoleData crewRoleData = roleWorldData.getOrCreateCrewData(crew.getName());
            
            SSyncCrewRolesPacket syncPacket = new SSyncCrewRolesPacket(crewRoleData);
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), syncPacket);
        }
    }
    
    /**
     * Check player's rank advancements when they log in
     * This ensures advancements are granted for current ranks
     */
    private static void checkAndTriggerRankAdvancements(ServerPlayerEntity player) {
        // Any exception in the checks below is caught, so the login handler still finishes; only
        // the message is logged.
        try {
            // Get player stats to check faction and loyalty
            IEntityStats statsCapability = EntityStatsCapability.get(player);
            if (statsCapability == null) {
                return;
            }
            
            // Each rank's required loyalty is compared with this value. A player who is neither
            // Marine nor Revolutionary gets no rank triggers.
            double loyalty = statsCapability.getLoyalty();
            
            // Check Marine ranks
            if (RankRankConfig.ENABLE_MARINE_RANK_ADVANCEMENTS.get() && statsCapability.isMarine()) {
                // Runs on every login, so ranks reached earlier are triggered again. With example
                // thresholds 0, 10 and 50 and a loyalty of 60, all three fire.
                for (FactionHelper.MarineRank rank : FactionHelper.MarineRank.values()) {
                    if (rank.getRequiredLoyalty() <= loyalty) {
                        // Trigger advancement for each rank the player has achieved
                        ModAdvancementTriggers.MARINE_RANK_REACHED.trigger(player, formatRankName(rank.name()));
                    }
                }
            }
            
            // Check Revolutionary ranks
            if (RankRankConfig.ENABLE_REVOLUTIONARY_RANK_ADVANCEMENTS.get() && statsCapability.isRevolutionary()) {
                for (FactionHelper.RevolutionaryRank rank : FactionHelper.RevolutionaryRank.values()) {
                    if (rank.getRequiredLoyalty() <= loyalty) {
                        // Trigger advancement for each rank the player has achieved
                        ModAdvancementTriggers.REVOLUTIONARY_RANK_REACHED.trigger(player, formatRankName(rank.name()));
                    }
                }
            }
            
            // Check crew role
            if (RankRankConfig.ENABLE_CREW_ROLE_ADVANCEMENTS.get()) {
                // The crew role check depends only on its own config switch, not on the faction
                // checks above.
                ExtendedWorldData worldData = ExtendedWorldData.get();
                Crew crew = worldData.getCrewWithMember(player.func_110124_au());
                
                if (crew != null) {
                    CrewRoleWorldData roleWorldData = CrewRoleWorldData.get(player.func_71121_q());
                    CrewRoleData crewRoleData = roleWorldData.getOrCreateCrewData(crew.getName());
                    // Null when the member has no role. setMemberRole never stores an empty string
                    // or "none", but CrewRoleData.read copies stored strings as they are, so the
                    // next check still screens out both.
                    String role = crewRoleData.getMemberRole(player.func_110124_au());
                    
                    // Only trigger if player has an assigned role (not None or empty)
                    if (role != null && !role.equalsIgnoreCase("none") && !role.isEmpty()) {
                        // Passes the role string exactly as stored, in its stored case.
                        ModAdvancementTriggers.CREW_ROLE_ASSIGNED.trigger(player, role);
                    }
                }
            }
            
        } catch (Exception e) {
            // Logs the player's name together with the exception message.
            LOGGER.error("Error checking rank advancements for player {}: {}", 
                player.func_200200_C_().getString(), e.getMessage());
        }
    }
    
    /**
     * Format enum name to display name
     * Example: REAR_ADMIRAL becomes "Rear Admiral"
     */
    private static String formatRankName(String enumName) {
        // Replace underscores with spaces and capitalize words
        String[] words = enumName.toLowerCase().split("_");
        StringBuilder result = new StringBuilder();
        
        // Same logic as the copy in MineMineMiEventHandler. A space is added only between words,
        // so a single-word name gets no separator.
        for (String word : words) {
            if (result.length() > 0) {
                result.append(" ");
            }
            // The first letter is uppercased and the rest of the word stays lowercase from the
            // earlier toLowerCase.
            result.append(Character.toUpperCase(word.charAt(0)))
                  .append(word.substring(1));
        }
        
        return result.toString();
    }
}
