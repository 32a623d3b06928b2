// Stand-in for Minecraft's AbstractCriterionTrigger: builds instances from JSON and keeps each player's listeners.
package net.minecraft.advancements.criterion;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.loot.ConditionArrayParser;
import net.minecraft.util.ResourceLocation;

public abstract class AbstractCriterionTrigger<T extends CriterionInstance> {
    private final List<Listener<T>> listeners = new ArrayList<>();

    private static class Listener<T> {
        final ServerPlayerEntity player;
        final T instance;
        final Runnable grant;

        Listener(ServerPlayerEntity player, T instance, Runnable grant) {
            this.player = player;
            this.instance = instance;
            this.grant = grant;
        }
    }

    public abstract ResourceLocation func_192163_a();

    protected abstract T func_230241_b_(JsonObject json, EntityPredicate.AndPredicate playerPredicate, ConditionArrayParser conditionsParser);

    /** Reads a criterion's "conditions" object. */
    public T deserialize(JsonObject conditions) {
        // The player predicate is always ANY here; the game reads it from the conditions' player
        // key.
        return func_230241_b_(conditions, EntityPredicate.AndPredicate.ANY, new ConditionArrayParser());
    }

    @SuppressWarnings("unchecked")
    public void addListener(ServerPlayerEntity player, CriterionInstance instance, Runnable grant) {
        listeners.add(new Listener<>(player, (T) instance, grant));
    }

    public void removeListeners(ServerPlayerEntity player, CriterionInstance instance) {
        listeners.removeIf(l -> l.player == player && l.instance == instance);
    }

    /** Grants every listener of the player whose instance passes the test. */
    protected void func_235959_a_(ServerPlayerEntity player, Predicate<T> test) {
        for (Listener<T> listener : new ArrayList<>(listeners)) {
            // No player predicate is tested here, unlike the game, which checks it before the
            // instance.
            if (listener.player == player && test.test(listener.instance)) {
                listener.grant.run();
            }
        }
    }
}
