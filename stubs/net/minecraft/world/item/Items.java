// Stand-in for Minecraft.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item();
    public static final Item f_42521_ = new Item();
}
