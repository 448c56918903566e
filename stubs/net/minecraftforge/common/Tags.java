// Stand-in for Forge 47 (stubs/): Forge's own block tags.
package net.minecraftforge.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> GLASS = new TagKey<>("forge:glass");
    }
}
