// Stand-in for Forge.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private Config config;

    /** Host side: takes these values, or the default where one fails its check. */
    public void load(Config read) {
        spec.correct(read);
        config = read;
    }

    public static class Builder {
        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private String path = "";

        public Builder push(String name) { path += name + "."; return this; }
        public Builder pop() { path = path.replaceFirst("[^.]*\\.$", ""); return this; }
        /**
         * Dropped here; Forge writes comments into the config file.
         */
        public Builder comment(String comment) { return this; }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            built.spec.defineInRange(path + name, defaultValue, min, max);
            return bind(new IntValue(), name);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            built.spec.define(path + name, defaultValue);
            return bind(new BooleanValue(), name);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            built.spec.defineList(path + name, defaultValue, elementValidator);
            return bind(new ConfigValue<>(), name);
        }

        private <V extends ConfigValue<?>> V bind(V value, String name) {
            value.owner = built;
            value.path = path + name;
            return value;
        }

        public ForgeConfigSpec build() {
            // Defaults are readable right after build here; Forge's values throw until the file is
            // loaded.
            built.load(Config.inMemory());
            return built;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec owner;
        String path;

        public T get() { return owner.config.get(path); }
        public void set(T value) { owner.config.set(path, value); }
    }

    public static class IntValue extends ConfigValue<Integer> { }

    public static class BooleanValue extends ConfigValue<Boolean> { }
}
