// Stand-in for Forge.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class ProjectileImpactEvent implements Event {
    public enum ImpactResult { DEFAULT, SKIP_ENTITY }

    private final Entity projectile;
    private ImpactResult impactResult = ImpactResult.DEFAULT;

    public ProjectileImpactEvent(Entity projectile) { this.projectile = projectile; }
    public Entity getProjectile() { return projectile; }
    public ImpactResult getImpactResult() { return impactResult; }
    public void setImpactResult(ImpactResult impactResult) { this.impactResult = impactResult; }
}
