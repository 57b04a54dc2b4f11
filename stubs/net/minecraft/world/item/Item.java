// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    /** Host side: its tag ids. */
    public final Set<ResourceLocation> tags = new HashSet<>();

    public Item() { }
    /**
     * The properties are ignored here, whereas Minecraft takes settings such as stack size and
     * durability from them.
     */
    public Item(Properties properties) { }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties { }
}
