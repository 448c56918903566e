// Stand-in for Minecraft 1.20.1 (stubs/): the player of this client.
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Entity {
    public LocalPlayer(Level level, BlockPos pos) {
        super(level, pos);
    }
}
