// Stand-in for Forge.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Tags {
    public static class Items {
        public static final TagKey<net.minecraft.world.item.Item> SEEDS =
                TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "seeds"));
    }
}
