// Stand-in for Minecraft's LivingEntity: the base of players, as Mine Mine no Mi's events hand it.
package net.minecraft.entity;

public abstract class LivingEntity {
}
