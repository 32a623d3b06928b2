/*
 * Checks the mod's three advancement criteria: their JSON conditions read and write back, they
 * match rank and role names regardless of case, a marine-rank listener fires for each rank the
 * loyalty reaches, and the config can turn all of them off. The second and third tests drive the
 * game through the console host that HostTest starts. The first uses only the triggers' own
 * deserialize and serialise calls.
 */
package com.priretra.crewmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.priretra.crewmenu.advancements.CrewRoleTrigger;
import com.priretra.crewmenu.advancements.MarineRankTrigger;
import com.priretra.crewmenu.advancements.ModAdvancementTriggers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.loot.ConditionArraySerializer;

import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.api.helpers.FactionHelper;

class AdvancementRulesTest extends HostTest {

    @Test
    void criteriaParseSerialiseAndMatchIgnoringCase() {
        JsonObject json = new JsonObject();
        json.addProperty("role", "Navigator");
        CrewRoleTrigger.Instance role = ModAdvancementTriggers.CREW_ROLE_ASSIGNED.deserialize(json);
        // Serialising with a fresh ConditionArraySerializer writes the role back exactly as it was
        // read, "Navigator", with its case unchanged.
        JsonObject written = role.func_230240_a_(new ConditionArraySerializer());
        assertEquals("Navigator", written.get("role").getAsString());
        // Re-reading the written JSON and matching "NAVIGATOR" shows that the match ignores case,
        // while "Doctor" below shows that a different role fails.
        assertTrue(ModAdvancementTriggers.CREW_ROLE_ASSIGNED.deserialize(written).matches("NAVIGATOR"));
        assertFalse(role.matches("Doctor"));

        // An empty condition stands for any rank: it matches even null and writes no rank key when
        // serialised.
        MarineRankTrigger.Instance anyRank = ModAdvancementTriggers.MARINE_RANK_REACHED.deserialize(new JsonObject());
        assertTrue(anyRank.matches(null));
        assertFalse(anyRank.func_230240_a_(new ConditionArraySerializer()).has("rank"));
        json = new JsonObject();
        json.addProperty("rank", "rear admiral");
        assertTrue(ModAdvancementTriggers.REVOLUTIONARY_RANK_REACHED.deserialize(json).matches("Rear Admiral"));
    }

    @Test
    void everyRankAtOrBelowTheLoyaltyFires() throws Exception {
        run("join Zoro");
        List<String> fired = new ArrayList<>();
        for (FactionHelper.MarineRank rank : FactionHelper.MarineRank.values()) {
            JsonObject json = new JsonObject();
            // Each enum constant becomes a condition in spaced form, such as REAR_ADMIRAL to "REAR
            // ADMIRAL", so one listener is added per rank.
            json.addProperty("rank", rank.name().replace('_', ' '));
            ModAdvancementTriggers.MARINE_RANK_REACHED.addListener(server.func_184103_al().func_152612_a("Zoro"),
                    ModAdvancementTriggers.MARINE_RANK_REACHED.deserialize(json), () -> fired.add(rank.name()));
        }
        run("loyalty Zoro marine 300");
        // Loyalty 300 fires exactly four listeners, COMMANDER among them; REAR_ADMIRAL, which
        // ServerJobsTest shows needs 500, stays unfired.
        assertEquals(4, fired.size());
        assertTrue(fired.contains("COMMANDER"));
        assertFalse(fired.contains("REAR_ADMIRAL"));
    }

    @Test
    void configFlagsTurnTheTriggersOff() throws Exception {
        // All three enable flags are false, so the role is still set and the member is told, yet
        // no advancement message is printed.
        start("[general.advancements]\nenableMarineRankAdvancements = false\n"
                + "enableRevolutionaryRankAdvancements = false\nenableCrewRoleAdvancements = false\n");
        String out = run("crew StrawHats Luffy Zoro", "join Luffy", "join Zoro", "join Sabo", "loyalty Zoro marine 900",
                "loyalty Sabo revolutionary 900", "/crew role set Zoro Doctor");
        assertTrue(out.contains("[to Zoro] Your rank is now Doctor"));
        assertFalse(out.contains("has made the advancement"));
    }
}
