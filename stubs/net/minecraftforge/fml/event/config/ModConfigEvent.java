// Stand-in for Forge.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfigEvent {
    public record Loading(ModConfig getConfig) implements Event {
    }
}
