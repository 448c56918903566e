// Stand-in for Forge 47 (stubs/): a registry of game objects by their ResourceLocation.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    Set<ResourceLocation> getKeys();
}
