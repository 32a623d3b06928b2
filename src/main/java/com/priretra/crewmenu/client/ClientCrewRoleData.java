/*
 * Single static slot on the client holding the latest crew role data. It is null until it is set
 * and null again after clear, so readers must handle null.
 */
package com.priretra.crewmenu.client;

import com.priretra.crewmenu.data.CrewRoleData;

import javax.annotation.Nullable;

/**
 * Stores client-side crew role data received from the server.
 */
public class ClientCrewRoleData {
    
    @Nullable
    private static CrewRoleData currentCrewRoleData = null;
    
    @Nullable
    public static CrewRoleData getCurrentCrewRoleData() {
        return currentCrewRoleData;
    }
    
    public static void setCurrentCrewRoleData(@Nullable CrewRoleData data) {
        currentCrewRoleData = data;
    }
    
    public static void clear() {
        currentCrewRoleData = null;
    }
}
