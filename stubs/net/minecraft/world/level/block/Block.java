// Stand-in for Minecraft 1.20.1 (stubs/): a kind of block, with its sound type, whether it is an
// opaque full block, and the tags it is in.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final BlockState defaultState;

    @SafeVarargs
    public Block(String name, SoundType soundType, boolean fullOpaque, TagKey<Block>... tags) {
        this.name = name;
        this.defaultState = new BlockState(this, soundType, fullOpaque, Set.of(tags));
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    @Override
    public String toString() {
        return "Block{minecraft:" + name + "}";
    }
}
