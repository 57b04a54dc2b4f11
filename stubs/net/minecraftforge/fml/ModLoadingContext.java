// Stand-in for Forge.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ModLoadingContext {
    private static ModLoadingContext current;
    public final IEventBus modBus = new IEventBus();
    public Object mod;
    public ModConfig config;

    public static ModLoadingContext get() { return current; }
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { config = new ModConfig(type, spec); }

    public static ModLoadingContext load(Class<?> modClass, Path gameDir) throws ReflectiveOperationException {
        current = new ModLoadingContext();
        current.mod = modClass.getConstructor().newInstance();
        if (current.config != null) {
            Path file = gameDir.resolve("config/" + modClass.getAnnotation(Mod.class).value() + "-"
                    + current.config.type().name().toLowerCase() + ".toml");
            // A missing file is read as empty and never written, unlike Forge, which creates it
            // filled with the spec's defaults.
            current.config.getSpec().load(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
            current.modBus.post(new ModConfigEvent.Loading(current.config));
        }
        return current;
    }
}
