/*
 * Item that, when its m_7203_ runs, spawns a ThrownEgg flagged with SPECIAL_PROJECTILE in its
 * persistent data and aimed by the player's rotations, but only where level.m_5776_() is false. It
 * then takes one from the held stack unless the player's f_35937_ ability is set, and hands that
 * same stack back in the result.
 */
package com.dortarix.eggblock;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The starter "Chicken Egg", thrown as an egg marked SPECIAL_PROJECTILE: it hatches a special chicken. */
public class ChickenEggItem extends Item {

    public ChickenEggItem() {
        super(new Item.Properties());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.m_5776_()) {
            ThrownEgg egg = new ThrownEgg(level, player);
            egg.getPersistentData().m_128379_(EggBlock.SPECIAL_PROJECTILE, true);
            egg.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(egg);
        }
        // This runs on both sides, so the count drops even where no egg was spawned.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
