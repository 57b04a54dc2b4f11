// Stand-in for Forge.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent {
    public static class EntityInteract implements Event {
        private final Player player;
        private final InteractionHand hand;
        private final Entity target;
        private boolean canceled;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            this.player = player;
            this.hand = hand;
            this.target = target;
        }

        public Player getEntity() { return player; }
        public Entity getTarget() { return target; }
        public ItemStack getItemStack() { return player.m_21120_(hand); }
        @Override public boolean isCanceled() { return canceled; }
        public void setCanceled(boolean canceled) { this.canceled = canceled; }
        /**
         * Drops the result, unlike Forge, which keeps it as the interaction result returned when
         * the event is canceled.
         */
        public void setCancellationResult(InteractionResult result) { }
    }
}
