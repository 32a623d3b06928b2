// Stand-in for Minecraft's CriteriaTriggers: the registry of criterion triggers by id.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.criterion.AbstractCriterionTrigger;
import net.minecraft.util.ResourceLocation;

public class CriteriaTriggers {
    /**
     * Starts empty; the game fills it with every vanilla trigger.
     */
    private static final Map<ResourceLocation, AbstractCriterionTrigger<?>> REGISTRY = new HashMap<>();

    public static <T extends AbstractCriterionTrigger<?>> T func_192118_a(T trigger) {
        if (REGISTRY.containsKey(trigger.func_192163_a())) {
            throw new IllegalArgumentException("Duplicate criterion id " + trigger.func_192163_a());
        }
        REGISTRY.put(trigger.func_192163_a(), trigger);
        return trigger;
    }

    public static AbstractCriterionTrigger<?> func_192119_a(ResourceLocation id) {
        return REGISTRY.get(id);
    }
}
