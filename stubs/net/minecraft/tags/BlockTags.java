// Stand-in for Minecraft 1.20.1 (stubs/): the game's block tags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13035_ = new TagKey<>("minecraft:leaves");
    public static final TagKey<Block> f_215836_ = new TagKey<>("minecraft:dampens_vibrations");
}
