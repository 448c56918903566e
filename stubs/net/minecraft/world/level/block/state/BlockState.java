// Stand-in for Minecraft 1.20.1 (stubs/): a block as it stands in a level.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

public class BlockState {
    private final Block block;
    private final SoundType soundType;
    private final boolean fullOpaque;
    private final Set<TagKey<Block>> tags;

    public BlockState(Block block, SoundType soundType, boolean fullOpaque, Set<TagKey<Block>> tags) {
        this.block = block;
        this.soundType = soundType;
        this.fullOpaque = fullOpaque;
        this.tags = tags;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    public SoundType m_60827_() {
        return soundType;
    }

    /**
     * The level and position are ignored and the construction flag is returned, whereas the game
     * works this out from the state's shape.
     */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return fullOpaque;
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }
}
