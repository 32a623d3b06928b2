// Stand-in for Mine Mine no Mi's LoyaltyEvent: posted on the Forge bus when an entity's loyalty changes.
package xyz.pixelatedw.mineminenomi.api.events.stats;

import net.minecraft.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LoyaltyEvent extends Event {
    private final LivingEntity entity;

    public LoyaltyEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntityLiving() {
        return entity;
    }

    /** After the change. */
    public static class Post extends LoyaltyEvent {
        public Post(LivingEntity entity) {
            super(entity);
        }
    }
}
