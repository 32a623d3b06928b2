/*
 * Turns loyalty changes from the mineminenomi stats API into rank advancements. On each
 * LoyaltyEvent.Post for a server player, it reads the player's current loyalty from the stats
 * capability. For each faction the player belongs to whose config switch is on, it fires that
 * faction's rank trigger once per rank the loyalty already meets, naming the rank in title case.
 * Any exception is caught and logged, so it does not propagate out of the handler.
 */
package com.priretra.crewmenu.events;

import com.priretra.crewmenu.RankRankNoMi;
import com.priretra.crewmenu.advancements.ModAdvancementTriggers;
import com.priretra.crewmenu.config.RankRankConfig;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import xyz.pixelatedw.mineminenomi.api.events.stats.LoyaltyEvent;
import xyz.pixelatedw.mineminenomi.api.helpers.FactionHelper;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;

@Mod.EventBusSubscriber(modid = RankRankNoMi.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MineMineMiEventHandler {
    
    private static final Logger LOGGER = LogManager.getLogger();
    
    /**
     * Listen for Mine Mine No Mi loyalty changes
     * This fires when a player's loyalty changes
     */
    @SubscribeEvent
    public static void onLoyaltyChanged(LoyaltyEvent.Post event) {
        // Must be a player
        if (!(event.getEntityLiving() instanceof ServerPlayerEntity)) {
            return;
        }
        
        ServerPlayerEntity player = (ServerPlayerEntity) event.getEntityLiving();
        
        try {
            // Get player stats to check faction and loyalty
            IEntityStats stats = EntityStatsCapability.get(player);
            if (stats == null) {
                return;
            }
            
            // Loyalty is read from the capability rather than from the event, so the check uses
            // whatever value the stats hold when the handler runs.
            double newLoyalty = stats.getLoyalty();
            
            // Check Marine ranks
            if (RankRankConfig.ENABLE_MARINE_RANK_ADVANCEMENTS.get() && stats.isMarine()) {
                // Fires for every qualifying rank, not just the newest one. With example
                // thresholds 0, 10 and 50 and a loyalty of 20, the first two ranks trigger on each
                // loyalty change.
                for (FactionHelper.MarineRank rank : FactionHelper.MarineRank.values()) {
                    if (rank.getRequiredLoyalty() <= newLoyalty) {
                        ModAdvancementTriggers.MARINE_RANK_REACHED.trigger(player, formatRankName(rank.name()));
                    }
                }
            }
            
            // Check Revolutionary ranks
            if (RankRankConfig.ENABLE_REVOLUTIONARY_RANK_ADVANCEMENTS.get() && stats.isRevolutionary()) {
                for (FactionHelper.RevolutionaryRank rank : FactionHelper.RevolutionaryRank.values()) {
                    if (rank.getRequiredLoyalty() <= newLoyalty) {
                        ModAdvancementTriggers.REVOLUTIONARY_RANK_REACHED.trigger(player, formatRankName(rank.name()));
                    }
                }
            }
            
        } catch (Exception e) {
            // Only the exception message is logged, without the stack trace.
            LOGGER.error("Error handling loyalty change event: {}", e.getMessage());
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
        
        for (String word : words) {
            if (result.length() > 0) {
                result.append(" ");
            }
            // The words were lowercased above, so only the first letter of each word ends up
            // uppercase.
            result.append(Character.toUpperCase(word.charAt(0)))
                  .append(word.substring(1));
        }
        
        return result.toString();
    }
}
