// Stand-in for Minecraft.
package net.minecraft.world.item;

public class HorseArmorItem extends Item {
}
