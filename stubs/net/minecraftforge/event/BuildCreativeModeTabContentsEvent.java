// Stand-in for Forge.
package net.minecraftforge.event;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;

public record BuildCreativeModeTabContentsEvent(ResourceLocation getTabKey, List<Item> entries) implements Event {
    public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey) { this(tabKey, new ArrayList<>()); }
    /**
     * Only adds the item to entries; no creative tab changes, unlike Forge.
     */
    public void accept(Supplier<? extends Item> item) { entries.add(item.get()); }
}
