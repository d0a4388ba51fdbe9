// Stand-in for Forge's ModLoadingContext.
package net.minecraftforge.fml;

import java.util.*;
import java.util.function.Supplier;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<Object, Object> registered = new HashMap<>();

    public static ModLoadingContext get() { return INSTANCE; }
    /**
     * Does nothing here; Forge stores the spec and loads the config file.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {}
    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) { registered.put(point, extension); }

    @SuppressWarnings("unchecked")
    public <T> T getExtensionPoint(Class<T> point) { return ((Supplier<T>) registered.get(point)).get(); }
}
