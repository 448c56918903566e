// Stand-in for Forge 47 (stubs/): the game's registries, each kept in a map.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new MapRegistry<>();

    private static class MapRegistry<V> implements IForgeRegistry<V> {
        private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

        @Override
        public void register(ResourceLocation key, V value) {
            // Accepts keys at any time, unlike Forge's registries, which refuse them once frozen.
            entries.put(key, value);
        }

        @Override
        public Set<ResourceLocation> getKeys() {
            return entries.keySet();
        }
    }
}
