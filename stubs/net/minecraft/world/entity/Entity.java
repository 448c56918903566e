// Stand-in for Minecraft 1.20.1 (stubs/): a thing in a level, at a block position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private final BlockPos pos;

    protected Entity(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public BlockPos m_20183_() {
        return pos;
    }

    public Level m_9236_() {
        return level;
    }
}
