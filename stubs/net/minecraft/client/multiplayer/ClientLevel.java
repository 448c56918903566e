// Stand-in for Minecraft 1.20.1 (stubs/): the level this client sees, holding its blocks by
// position (air elsewhere), its game time and its rain. setBlock, setRaining, tick and
// addFreshEntity are the host's own.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ClientLevel extends Level implements BlockGetter {
    private static final int MAX_BUILD_HEIGHT = 320;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long gameTime;
    private boolean raining;

    public ClientLevel() {
        super(true);
    }

    public boolean m_46471_() {
        return raining;
    }

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_46749_(BlockPos pos) {
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < MAX_BUILD_HEIGHT;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    /** Full sky light reaches pos: no opaque full block or leaves stand at it or above it. */
    public boolean m_45527_(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            BlockPos at = block.getKey();
            BlockState state = block.getValue();
            if (at.m_123341_() == pos.m_123341_() && at.m_123343_() == pos.m_123343_() && at.m_123342_() >= pos.m_123342_()
                    && (state.m_60804_(this, at) || state.m_204336_(BlockTags.f_13035_))) {
                return false;
            }
        }
        return true;
    }

    public int m_141937_() {
        return -64;
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
            boolean distanceDelay) {
        BlockPos pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, pos));
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block.m_49966_());
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public void tick() {
        gameTime++;
    }

    /** Adds an entity as the game does: Forge posts EntityJoinLevelEvent on the game's bus. */
    public void addFreshEntity(Entity entity) {
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
    }
}
