// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    public Player(Level level) { super(level); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    /**
     * Always slot 0, whatever the hand, unlike Minecraft.
     */
    public ItemStack m_21120_(InteractionHand hand) { return inventory.items.get(0); }
    public void m_36176_(ItemStack stack, boolean includeThrowerName) { m_19983_(stack); }

    public static class Abilities {
        public boolean f_35937_;
    }

    public static class Inventory {
        public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

        /**
         * Fills only an empty slot; Minecraft also merges into matching stacks.
         */
        public boolean m_36054_(ItemStack stack) {
            for (int slot = 0; slot < items.size(); slot++) {
                if (items.get(slot).m_41619_()) {
                    items.set(slot, stack);
                    return true;
                }
            }
            return false;
        }
    }
}
