// Stand-in for Forge.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction PICKAXE_DIG = new ToolAction("pickaxe_dig"), AXE_DIG = new ToolAction("axe_dig"),
            SHOVEL_DIG = new ToolAction("shovel_dig"), HOE_DIG = new ToolAction("hoe_dig"),
            SHEARS_DIG = new ToolAction("shears_dig"), SWORD_DIG = new ToolAction("sword_dig");
}
