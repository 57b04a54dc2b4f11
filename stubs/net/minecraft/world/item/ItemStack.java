// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.ToolAction;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.f_41852_, 0);
    private final Item item;
    private int count;
    private Component name;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41774_(int amount) { count -= amount; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean m_204117_(TagKey<Item> tag) { return m_41720_().tags.contains(tag.location()); }
    public boolean canPerformAction(ToolAction action) { return m_41720_().canPerformAction(this, action); }
    public void m_41714_(Component name) { this.name = name; }
    public Component m_41786_() { return name != null ? name : Component.m_237113_(item.toString()); }
    /**
     * Prints the count and the hover name, which is the custom name or else the item id; Minecraft
     * prints the count and the item.
     */
    @Override public String toString() { return m_41613_() + " " + m_41786_().getString(); }
}
