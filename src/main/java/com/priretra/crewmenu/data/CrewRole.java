/*
 * Fixed set of predefined crew roles, each with a display name and a short description, plus a
 * lenient lookup from text.
 */
package com.priretra.crewmenu.data;

public enum CrewRole {
    NONE("None", "No assigned role"),
    RIGHT_HAND("Right Hand", "Second in command, the captain's most trusted crew member"),
    LEFT_HAND("Left Hand", "Third in command"),
    NAVIGATOR("Navigator", "Responsible for charting the ship's course"),
    GUNNER("Gunner", "Expert in firearms and ship cannons"),
    DOCTOR("Doctor", "Ship's medical officer"),
    SHIPWRIGHT("Shipwright", "Maintains and repairs the ship"),
    HELMSMAN("Helmsman", "Steers the ship"),
    MUSICIAN("Musician", "Keeps crew morale high with music"),
    ARCHEOLOGIST("Archeologist", "Scholar of history and ancient texts");
    
    private final String displayName;
    private final String description;
    
    CrewRole(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public String getDescription() {
        return description;
    }
    
    /**
     * Matches either the constant name or the display name, ignoring case, so "right_hand" and
     * "RIGHT HAND" both give RIGHT_HAND. Null or any unmatched text falls through to NONE.
     */
    public static CrewRole fromString(String name) {
        for (CrewRole role : values()) {
            if (role.name().equalsIgnoreCase(name) || role.displayName.equalsIgnoreCase(name)) {
                return role;
            }
        }
        return NONE;
    }
    
    /**
     * Check if this is a predefined role or custom
     */
    public boolean isPredefined() {
        // Returns true for every constant; custom roles are held as CustomCrewRole objects, not as
        // enum values.
        return true; // All enum values are predefined
    }
}
