// Stand-in for Minecraft.
package net.minecraft.world.item;

public class ElytraItem extends Item {
}
