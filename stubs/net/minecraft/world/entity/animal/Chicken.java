// Stand-in for Minecraft.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class Chicken extends Entity {
    public int f_28231_ = nextEggTime();
    private int age;

    public Chicken(Level level) { super(level); }
    public void m_146762_(int age) { this.age = age; }
    public boolean m_6162_() { return age < 0; }
    private int nextEggTime() { return m_217043_().m_188503_(6000) + 6000; }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        // Unlike Minecraft, laying here skips the server-side, alive and not-jockey checks.
        if (!m_6162_() && --f_28231_ <= 0) {
            m_19983_(new ItemStack(Items.f_42521_));
            f_28231_ = nextEggTime();
        }
    }
}
