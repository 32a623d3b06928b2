// Stand-in for Minecraft's ConditionArraySerializer: writes loot conditions in criteria (none are used here).
package net.minecraft.loot;

public class ConditionArraySerializer {
}
