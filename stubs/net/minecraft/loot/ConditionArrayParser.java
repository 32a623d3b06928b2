// Stand-in for Minecraft's ConditionArrayParser: reads loot conditions in criteria (none are used here).
package net.minecraft.loot;

public class ConditionArrayParser {
}
