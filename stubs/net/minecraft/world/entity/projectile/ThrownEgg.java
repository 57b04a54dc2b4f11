// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class ThrownEgg extends Entity {
    public ThrownEgg(Level level, Entity shooter) {
        super(level);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), 0.0F, 0.0F);
    }

    /**
     * Only the rotation is set here; velocity and inaccuracy are ignored and the egg gets no
     * motion, unlike Minecraft, which launches it along the aim.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        m_7678_(m_20185_(), m_20186_(), m_20189_(), yRot, xRot);
    }

    /**
     * Posts an impact event on the first tick and then removes itself, without moving or hatching
     * chickens as Minecraft's egg does on a hit.
     */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this));
        m_146870_();
    }
}
