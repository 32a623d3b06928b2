// Stand-in for Minecraft's CriterionInstance: one criterion's conditions, written back to JSON.
package net.minecraft.advancements.criterion;

import com.google.gson.JsonObject;

import net.minecraft.loot.ConditionArraySerializer;
import net.minecraft.util.ResourceLocation;

public abstract class CriterionInstance {
    private final ResourceLocation criterion;

    /**
     * The player condition is dropped here; Minecraft's class keeps it.
     */
    public CriterionInstance(ResourceLocation criterion, EntityPredicate.AndPredicate playerCondition) {
        this.criterion = criterion;
    }

    public ResourceLocation func_192244_a() {
        return criterion;
    }

    public JsonObject func_230240_a_(ConditionArraySerializer conditions) {
        return new JsonObject();
    }
}
