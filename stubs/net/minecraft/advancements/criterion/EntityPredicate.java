// Stand-in for Minecraft's EntityPredicate: only the player condition that matches anyone.
package net.minecraft.advancements.criterion;

public class EntityPredicate {

    public static class AndPredicate {
        public static final AndPredicate ANY = new AndPredicate();
    }
}
