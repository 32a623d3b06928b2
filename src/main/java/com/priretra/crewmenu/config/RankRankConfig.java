/*
 * Builds one Forge config spec in a static initializer and registers it as a common TOML file.
 * Values are nested under a general section, which holds a roles section for crew role limits and
 * the predefined role list, and an advancements section with one switch per advancement family.
 * Other classes read the values through the public static fields, for example
 * RankRankConfig.ENABLE_MARINE_RANK_ADVANCEMENTS.get() in the event handlers.
 */
package com.priretra.crewmenu.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.Builder;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class RankRankConfig {
    
    /**
     * Shared builder. Every push in the static block must be matched by a pop before SPEC is
     * built, or later keys land in the wrong section.
     */
    public static final Builder BUILDER = new Builder();
    public static final ForgeConfigSpec SPEC;
    
    // Role system settings
    public static final BooleanValue ALLOW_CUSTOM_ROLES;
    public static final IntValue MAX_CUSTOM_ROLES;
    
    // Default roles (predefined)
    public static final ConfigValue<List<? extends String>> DEFAULT_ROLES;
    
    // Advancement settings
    public static final BooleanValue ENABLE_MARINE_RANK_ADVANCEMENTS;
    public static final BooleanValue ENABLE_REVOLUTIONARY_RANK_ADVANCEMENTS;
    public static final BooleanValue ENABLE_CREW_ROLE_ADVANCEMENTS;
    
    static {
        // Opens the outer general section, which the final pop closes, so a full key path reads
        // like general.roles.allowCustomRoles.
        BUILDER.comment("Rank Rank No Mi Configuration").push("general");
        
        // Role system settings
        BUILDER.comment("Crew Role System Settings").push("roles");
        
        ALLOW_CUSTOM_ROLES = BUILDER
            .comment("If true, captains can create custom roles in addition to predefined ones.",
                     "If false, only predefined roles from the list below are available.")
            .define("allowCustomRoles", true);
            
        // Defaults to 10 and accepts only values from 1 to 50.
        MAX_CUSTOM_ROLES = BUILDER
            .comment("Maximum number of custom roles a crew can have (only applies if allowCustomRoles is true)")
            .defineInRange("maxCustomRoles", 10, 1, 50);
            
        // The defaults match the display names of the CrewRole constants other than NONE, but the
        // two are kept separately, so editing this list leaves the enum unchanged. The validator
        // accepts an entry only if it is a String.
        DEFAULT_ROLES = BUILDER
            .comment("List of predefined crew roles available to all crews.",
                     "These are always available regardless of the allowCustomRoles setting.")
            .defineList("predefinedRoles", 
                Arrays.asList(
                    "Right Hand",       // Second in command
                    "Left Hand",        // Third in command  
                    "Navigator",        // Charts the course
                    "Gunner",           // Cannon/gun expert
                    "Doctor",           // Ship's doctor
                    "Shipwright",       // Ship builder/repairer
                    "Helmsman",         // Steersman
                    "Musician",         // Ship musician (morale)
                    "Archeologist"      // Historian/researcher
                ),
                obj -> obj instanceof String);
        
        // Closes roles so the advancement keys go into the sibling section general.advancements.
        BUILDER.pop();
        
        // Advancement settings
        BUILDER.comment("Advancement Settings").push("advancements");
        
        ENABLE_MARINE_RANK_ADVANCEMENTS = BUILDER
            .comment("Enable advancements for reaching Marine ranks")
            .define("enableMarineRankAdvancements", true);
            
        ENABLE_REVOLUTIONARY_RANK_ADVANCEMENTS = BUILDER
            .comment("Enable advancements for reaching Revolutionary ranks")
            .define("enableRevolutionaryRankAdvancements", true);
            
        ENABLE_CREW_ROLE_ADVANCEMENTS = BUILDER
            .comment("Enable advancements for being assigned crew roles")
            .define("enableCrewRoleAdvancements", true);
            
        BUILDER.pop();
        
        BUILDER.pop();
        
        // Built last, after every define call, so the spec contains all the values above.
        SPEC = BUILDER.build();
    }
    
    /**
     * Registers the config with Forge
     */
    public static void register() {
        // The COMMON type loads the same file on both client and server; the file name is fixed
        // here rather than taken from the mod id.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC, "rankranknomi-common.toml");
    }
}
