/*
 * Advancement criterion for reaching a Marine rank, with the rank given by an optional "rank"
 * field. The JSON is parsed into an Instance that holds the rank string. trigger tests each of the
 * player's listening instances with matches. The ID is built from the mod namespace, giving
 * "rankranknomi:marine_rank_reached".
 */
package com.priretra.crewmenu.advancements;

import com.google.gson.JsonObject;
import com.priretra.crewmenu.RankRankNoMi;

import net.minecraft.advancements.criterion.AbstractCriterionTrigger;
import net.minecraft.advancements.criterion.CriterionInstance;
import net.minecraft.advancements.criterion.EntityPredicate;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.loot.ConditionArrayParser;
import net.minecraft.loot.ConditionArraySerializer;
import net.minecraft.util.ResourceLocation;

/**
 * Advancement trigger for when a player reaches a specific Marine rank.
 */
public class MarineRankTrigger extends AbstractCriterionTrigger<MarineRankTrigger.Instance> {
    
    private static final ResourceLocation ID = new ResourceLocation(RankRankNoMi.MOD_ID, "marine_rank_reached");

    @Override
    public ResourceLocation func_192163_a() {
        return ID;
    }

    @Override
    protected Instance func_230241_b_(JsonObject json, EntityPredicate.AndPredicate playerPredicate, ConditionArrayParser conditionsParser) {
        // An absent "rank" key is stored as "", and that value makes matches return true for any
        // rank.
        String rank = json.has("rank") ? json.get("rank").getAsString() : "";
        return new Instance(playerPredicate, rank);
    }

    public void trigger(ServerPlayerEntity player, String rankName) {
        // A null rankName fires only instances with an empty rank, because equalsIgnoreCase(null)
        // is false.
        this.func_235959_a_(player, instance -> instance.matches(rankName));
    }

    public static class Instance extends CriterionInstance {
        private final String rank;

        public Instance(EntityPredicate.AndPredicate playerPredicate, String rank) {
            super(ID, playerPredicate);
            this.rank = rank;
        }

        public boolean matches(String rankName) {
            // The check ignores case, so a configured "Captain" is met by a rankName of "CAPTAIN".
            return this.rank.isEmpty() || this.rank.equalsIgnoreCase(rankName);
        }

        @Override
        public JsonObject func_230240_a_(ConditionArraySerializer conditionsSerializer) {
            JsonObject json = super.func_230240_a_(conditionsSerializer);
            // Leaving out the empty rank lets the written JSON parse back into an instance that
            // matches any rank.
            if (!this.rank.isEmpty()) {
                json.addProperty("rank", this.rank);
            }
            return json;
        }
    }
}
