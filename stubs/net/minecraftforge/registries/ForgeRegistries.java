// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    static {
        ITEMS.put(new ResourceLocation("minecraft", "air"), Items.f_41852_);
        ITEMS.put(new ResourceLocation("minecraft", "egg"), Items.f_42521_);
    }

    public static class Registry<V> extends LinkedHashMap<ResourceLocation, V> {
        public Set<ResourceLocation> getKeys() { return keySet(); }
        /**
         * Unknown IDs give null here, unlike Forge, which gives air for items.
         */
        public V getValue(ResourceLocation id) { return get(id); }
        public ResourceLocation getKey(V value) { return getKeys().stream().filter(id -> get(id) == value).findFirst().orElse(null); }
    }
}
