// Stand-in for Mine Mine no Mi's EntityStatsCapability: each entity's stats, made on first use.
package xyz.pixelatedw.mineminenomi.data.entity.entitystats;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.LivingEntity;

public class EntityStatsCapability {
    /**
     * Stats sit in a static weak map keyed by entity, unlike the mod, which attaches them as a
     * Forge capability.
     */
    private static final Map<LivingEntity, IEntityStats> STATS = new WeakHashMap<>();

    public static IEntityStats get(LivingEntity entity) {
        return STATS.computeIfAbsent(entity, e -> new Stats());
    }

    private static class Stats implements IEntityStats {
        private double loyalty;
        private String faction = "";

        @Override
        public double getLoyalty() {
            return loyalty;
        }

        @Override
        public void setLoyalty(double loyalty) {
            this.loyalty = loyalty;
        }

        @Override
        public void setFaction(String faction) {
            this.faction = faction;
        }

        @Override
        public boolean isMarine() {
            return faction.equals("marine");
        }

        @Override
        public boolean isRevolutionary() {
            return faction.equals("revolutionary");
        }
    }
}
