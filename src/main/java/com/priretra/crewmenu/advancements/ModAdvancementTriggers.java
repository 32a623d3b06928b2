/*
 * Holds the one shared object for each trigger. register adds all three to the criteria registry,
 * and code that fires a trigger should use these same fields so that it fires the registered
 * object.
 */
package com.priretra.crewmenu.advancements;

import net.minecraft.advancements.CriteriaTriggers;

/**
 * Registry for custom advancement triggers.
 */
public class ModAdvancementTriggers {

    public static final MarineRankTrigger MARINE_RANK_REACHED = new MarineRankTrigger();
    public static final RevolutionaryRankTrigger REVOLUTIONARY_RANK_REACHED = new RevolutionaryRankTrigger();
    public static final CrewRoleTrigger CREW_ROLE_ASSIGNED = new CrewRoleTrigger();

    /**
     * Called from the mod's queued common setup work, once per load.
     */
    public static void register() {
        CriteriaTriggers.func_192118_a(MARINE_RANK_REACHED);
        CriteriaTriggers.func_192118_a(REVOLUTIONARY_RANK_REACHED);
        CriteriaTriggers.func_192118_a(CREW_ROLE_ASSIGNED);
    }
}
