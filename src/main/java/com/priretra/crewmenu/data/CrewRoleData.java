package com.priretra.crewmenu.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;

/**
 * Stores role assignments for a single crew
 * Supports both predefined roles and custom captain-defined roles
 */
public class CrewRoleData {
    private final String crewName;
    /**
     * Values are free text: predefined display names or custom role names, kept in the casing they
     * were set with and not checked against either list.
     */
    private final Map<UUID, String> memberRoles; // Stores role names as strings
    private final List<CustomCrewRole> customRoles;
    
    public CrewRoleData(String crewName) {
        this.crewName = crewName;
        this.memberRoles = new HashMap<>();
        this.customRoles = new ArrayList<>();
    }
    
    public String getCrewName() {
        return crewName;
    }
    
    /**
     * Set a role for a member (accepts predefined role names or custom role names)
     */
    public void setMemberRole(UUID memberId, String roleName) {
        // A missing entry means no role, so null, empty or "none" in any case clears the entry
        // instead of storing it.
        if (roleName == null || roleName.isEmpty() || roleName.equalsIgnoreCase("none")) {
            memberRoles.remove(memberId);
        } else {
            memberRoles.put(memberId, roleName);
        }
    }
    
    @Nullable
    public String getMemberRole(UUID memberId) {
        return memberRoles.get(memberId);
    }
    
    /**
     * Gets role display name (returns "None" if no role assigned)
     */
    public String getMemberRoleDisplay(UUID memberId) {
        String role = memberRoles.get(memberId);
        return role != null ? role : "None";
    }
    
    public void removeMember(UUID memberId) {
        memberRoles.remove(memberId);
    }
    
    public Map<UUID, String> getAllMemberRoles() {
        // Read-only view backed by the live map, so later role changes show through it.
        return Collections.unmodifiableMap(memberRoles);
    }
    
    // ===== Custom Role Management =====
    
    /**
     * Add a custom role to this crew
     * @return true if added successfully
     */
    public boolean addCustomRole(CustomCrewRole role) {
        // The duplicate check uses CustomCrewRole.equals, while lookup and removal below match
        // names ignoring case.
        if (customRoles.contains(role)) {
            return false; // Already exists
        }
        customRoles.add(role);
        return true;
    }
    
    /**
     * Remove a custom role
     * Also removes the role from all members who had it
     */
    public boolean removeCustomRole(String roleName) {
        // Remove from all members first
        memberRoles.entrySet().removeIf(entry -> entry.getValue().equalsIgnoreCase(roleName));
        
        // Remove the custom role
        return customRoles.removeIf(r -> r.getName().equalsIgnoreCase(roleName));
    }
    
    /**
     * Get all custom roles
     */
    public List<CustomCrewRole> getCustomRoles() {
        return Collections.unmodifiableList(customRoles);
    }
    
    /**
     * Get a custom role by name
     */
    @Nullable
    public CustomCrewRole getCustomRole(String name) {
        // If two custom roles differ only in case, the first one added wins.
        return customRoles.stream()
            .filter(r -> r.getName().equalsIgnoreCase(name))
            .findFirst()
            .orElse(null);
    }
    
    /**
     * Check if a custom role exists
     */
    public boolean hasCustomRole(String name) {
        return getCustomRole(name) != null;
    }
    
    /**
     * Get all available roles (predefined + custom) as display names
     */
    public List<String> getAllAvailableRoles() {
        // Builds a fresh list on each call: "None" first, then enum order, then custom roles in
        // insertion order. A custom name equal to a predefined one appears twice.
        List<String> roles = new ArrayList<>();
        roles.add("None");
        
        // Add predefined roles (skip NONE)
        for (CrewRole role : CrewRole.values()) {
            if (role != CrewRole.NONE) {
                roles.add(role.getDisplayName());
            }
        }
        
        // Add custom roles
        for (CustomCrewRole customRole : customRoles) {
            roles.add(customRole.getName());
        }
        
        return roles;
    }
    
    public CompoundNBT write() {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74778_a("crewName", crewName);
        
        // Save member roles
        CompoundNBT memberRolesNBT = new CompoundNBT();
        for (Map.Entry<UUID, String> entry : memberRoles.entrySet()) {
            memberRolesNBT.func_74778_a(entry.getKey().toString(), entry.getValue());
        }
        nbt.func_218657_a("memberRoles", memberRolesNBT);
        
        // Save custom roles
        ListNBT customRolesNBT = new ListNBT();
        for (CustomCrewRole customRole : customRoles) {
            customRolesNBT.add(customRole.write());
        }
        nbt.func_218657_a("customRoles", customRolesNBT);
        
        return nbt;
    }
    
    public static CrewRoleData read(CompoundNBT nbt) {
        // The keys read here must match the ones used in write().
        String crewName = nbt.func_74779_i("crewName");
        CrewRoleData data = new CrewRoleData(crewName);
        
        // Load member roles
        CompoundNBT memberRolesNBT = nbt.func_74775_l("memberRoles");
        // Keys are UUID strings as written by write(). A key that fails to parse is dropped, so
        // one bad entry does not stop the rest from loading.
        for (String key : memberRolesNBT.func_150296_c()) {
            try {
                UUID memberId = UUID.fromString(key);
                String role = memberRolesNBT.func_74779_i(key);
                // Put straight into the map, bypassing setMemberRole, so saved values such as an
                // empty string or "none" are kept as they are.
                data.memberRoles.put(memberId, role);
            } catch (IllegalArgumentException e) {
                // Invalid UUID, skip
            }
        }
        
        // Load custom roles
        ListNBT customRolesNBT = nbt.func_150295_c("customRoles", 10);
        for (int i = 0; i < customRolesNBT.size(); i++) {
            CompoundNBT roleNBT = customRolesNBT.func_150305_b(i);
            data.customRoles.add(CustomCrewRole.read(roleNBT));
        }
        
        return data;
    }
}
