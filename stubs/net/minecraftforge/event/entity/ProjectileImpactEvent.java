// Stand-in for Forge.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public record ProjectileImpactEvent(Entity getProjectile) implements Event {
    public enum ImpactResult { SKIP_ENTITY }

    /** No entity is hit here. */
    public void setImpactResult(ImpactResult impactResult) { }
}
