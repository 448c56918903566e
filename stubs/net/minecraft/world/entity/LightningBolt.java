// Stand-in for Minecraft 1.20.1 (stubs/): a lightning strike.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(Level level, BlockPos pos) {
        super(level, pos);
    }
}
