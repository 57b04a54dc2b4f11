// Stand-in for Forge.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public record ProjectileImpactEvent(Entity getProjectile) implements Event {
    public enum ImpactResult { DEFAULT, SKIP_ENTITY }

    /** The stand-in's projectiles hit no entity, so there is none to skip. */
    public void setImpactResult(ImpactResult impactResult) { }
}
