package com.priretra.crewmenu.data;

import java.util.Objects;

import net.minecraft.nbt.CompoundNBT;

/**
 * A role a captain has defined for their own crew, with a free-text description.
 */
public class CustomCrewRole {
    private final String name;
    private final String description;

    public CustomCrewRole(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public CompoundNBT write() {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74778_a("name", name);
        nbt.func_74778_a("description", description);
        return nbt;
    }

    public static CustomCrewRole read(CompoundNBT nbt) {
        return new CustomCrewRole(nbt.func_74779_i("name"), nbt.func_74779_i("description"));
    }

    /**
     * A role is known by its exact name, so CrewRoleData.addCustomRole refuses a second role of
     * the same name whatever its description.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CustomCrewRole && name.equals(((CustomCrewRole) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
