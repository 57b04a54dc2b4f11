// Stand-in for Forge.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec getSpec, String modId) {
    public enum Type { COMMON }

    public String fileName() { return modId + "-" + type.name().toLowerCase() + ".toml"; }
}
