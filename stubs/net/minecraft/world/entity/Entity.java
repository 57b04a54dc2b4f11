// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    protected final Level level;
    private final RandomSource random = new RandomSource();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private float yRot, xRot;

    public Entity(Level level) { this.level = level; }
    public CompoundTag getPersistentData() { return persistentData; }
    public Level m_9236_() { return level; }
    public RandomSource m_217043_() { return random; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146870_() { level.entities.remove(this); }
    /**
     * Zero-size here; Minecraft's box has the entity's width and height.
     */
    public AABB m_20191_() { return new AABB(x, y, z, x, y, z); }
    public double m_20280_(Entity other) { return Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2); }
    public void tick() { }
    /**
     * Spawns here even for empty stacks or on the client side, which Minecraft skips.
     */
    public void m_19983_(ItemStack stack) { level.m_7967_(new ItemEntity(level, x, y, z, stack)); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
