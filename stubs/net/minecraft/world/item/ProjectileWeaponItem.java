// Stand-in for Minecraft.
package net.minecraft.world.item;

public class ProjectileWeaponItem extends Item {
}
