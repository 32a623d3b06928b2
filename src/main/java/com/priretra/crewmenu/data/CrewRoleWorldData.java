package com.priretra.crewmenu.data;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;

/**
 * World-saved data that stores role assignments for all crews
 */
public class CrewRoleWorldData extends WorldSavedData {
    /**
     * Data is looked up by this name, so changing it stops previously saved role data from being
     * found.
     */
    private static final String DATA_NAME = "rankranknomi_crew_roles";
    
    /**
     * Keys are lowercased, so crew names that differ only in case share one entry. The stored
     * CrewRoleData keeps the casing it was first created with.
     */
    private final Map<String, CrewRoleData> crewRoles; // lowercase crewName -> CrewRoleData
    
    public CrewRoleWorldData() {
        super(DATA_NAME);
        this.crewRoles = new HashMap<>();
    }
    
    /**
     * Get the persistent role data, always stored in the overworld
     */
    public static CrewRoleWorldData get(ServerWorld world) {
        return world.func_73046_m().func_241755_D_()
            .func_217481_x()
            .func_215752_a(CrewRoleWorldData::new, DATA_NAME);
    }
    
    /**
     * Get role data for a crew (returns null if not found)
     */
    @Nullable
    public CrewRoleData getCrewData(String crewName) {
        // crewName must be non-null here and in the other lookups.
        return crewRoles.get(crewName.toLowerCase());
    }
    
    /**
     * Get or create role data for a crew
     */
    public CrewRoleData getOrCreateCrewData(String crewName) {
        String key = crewName.toLowerCase();
        // Returns the existing entry for any casing. A new entry is created only for an unseen
        // lowercase key.
        return crewRoles.computeIfAbsent(key, k -> new CrewRoleData(crewName));
    }
    
    /**
     * Remove role data for a crew
     */
    public void removeCrewData(String crewName) {
        crewRoles.remove(crewName.toLowerCase());
    }
    
    /**
     * Mark data as dirty so it gets saved
     */
    public void markForSave() {
        this.func_76185_a();
    }
    
    @Override
    public void func_76184_a(CompoundNBT nbt) {
        // Cleared first so the map holds exactly the crews in nbt. If two saved crews differ only
        // in case, the later one in the list replaces the earlier one.
        crewRoles.clear();
        
        ListNBT crewsList = nbt.func_150295_c("crews", 10);
        for (int i = 0; i < crewsList.size(); i++) {
            CompoundNBT crewNBT = crewsList.func_150305_b(i);
            CrewRoleData data = CrewRoleData.read(crewNBT);
            crewRoles.put(data.getCrewName().toLowerCase(), data);
        }
    }
    
    @Override
    public CompoundNBT func_189551_b(CompoundNBT nbt) {
        ListNBT crewsList = new ListNBT();
        for (CrewRoleData data : crewRoles.values()) {
            crewsList.add(data.write());
        }
        nbt.func_218657_a("crews", crewsList);
        return nbt;
    }
}
