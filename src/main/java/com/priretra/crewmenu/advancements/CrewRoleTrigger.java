/*
 * Advancement criterion for crew roles, with an optional "role" string in its JSON conditions.
 * Parsing turns that JSON into an Instance. trigger checks the player's listening instances with
 * matches. Serializing writes "role" back only when it is set, so a criterion without a role keeps
 * no role key.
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
 * Advancement trigger for when a player has a specific crew role.
 */
public class CrewRoleTrigger extends AbstractCriterionTrigger<CrewRoleTrigger.Instance> {
    
    private static final ResourceLocation ID = new ResourceLocation(RankRankNoMi.MOD_ID, "crew_role_assigned");

    @Override
    public ResourceLocation func_192163_a() {
        return ID;
    }

    @Override
    protected Instance func_230241_b_(JsonObject json, EntityPredicate.AndPredicate playerPredicate, ConditionArrayParser conditionsParser) {
        // A missing "role" key becomes "", which matches every role name. An advancement without
        // the key is therefore granted on any role assignment.
        String role = json.has("role") ? json.get("role").getAsString() : "";
        return new Instance(playerPredicate, role);
    }

    public void trigger(ServerPlayerEntity player, String roleName) {
        // Each of the player's instances is tested against roleName. A null roleName matches only
        // instances whose role is empty, because equalsIgnoreCase(null) returns false.
        this.func_235959_a_(player, instance -> instance.matches(roleName));
    }

    public static class Instance extends CriterionInstance {
        private final String role;

        public Instance(EntityPredicate.AndPredicate playerPredicate, String role) {
            super(ID, playerPredicate);
            this.role = role;
        }

        public boolean matches(String roleName) {
            // The comparison ignores case, so a stored "Navigator" matches a roleName of
            // "navigator".
            return this.role.isEmpty() || this.role.equalsIgnoreCase(roleName);
        }

        @Override
        public JsonObject func_230240_a_(ConditionArraySerializer conditionsSerializer) {
            JsonObject json = super.func_230240_a_(conditionsSerializer);
            // The empty default is left out of the output so that parsing it again gives the same
            // empty, match-any instance.
            if (!this.role.isEmpty()) {
                json.addProperty("role", this.role);
            }
            return json;
        }
    }
}
