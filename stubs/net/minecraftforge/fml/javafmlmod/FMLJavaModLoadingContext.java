// Stand-in for Forge 47 (stubs/): the context of the mod being loaded, with the mod's own bus.
// begin() is the host's: the loader calls it before it constructs a mod.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public static void begin() {
        current = new FMLJavaModLoadingContext();
    }
}
