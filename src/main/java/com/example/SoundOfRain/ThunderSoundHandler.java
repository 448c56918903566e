/*
 * Turns a lightning strike seen on the client into one of three thunder sounds, chosen by the
 * player's distance to the strike. The sound is played at once or after a random delay.
 * handleLightningStrike measures the distance in chunks, and determineThunderTypeAndDelay picks
 * the sound and delay. Delayed sounds wait as tasks in a map keyed by a rising id, and the owner
 * must call tick regularly with the level's game time so due tasks are played and removed.
 */
package com.example.SoundOfRain;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 雷音处理器 - 处理闪电的声音
 */
@OnlyIn(Dist.CLIENT)
public class ThunderSoundHandler {
    private static final Random RANDOM = new Random();
    /**
     * Keys come from taskIdCounter, so two strikes due on the same tick get separate entries
     * instead of replacing each other. The concurrent map also allows entries to be removed while
     * tick iterates over it.
     */
    private final ConcurrentHashMap<Long, ThunderTask> scheduledThunder = new ConcurrentHashMap<>();
    private final AtomicLong taskIdCounter = new AtomicLong(0);
    
    private static class ThunderTask {
        final SoundEvent sound;
        final BlockPos pos;
        /**
         * Absolute tick on the level clock read in scheduleThunder, not a countdown.
         */
        final long playAtTick;
        
        ThunderTask(SoundEvent sound, BlockPos pos, long playAtTick) {
            this.sound = sound;
            this.pos = pos;
            this.playAtTick = playAtTick;
        }
    }
    
    private static class ThunderData {
        final SoundEvent sound;
        final int delayTicks;
        
        ThunderData(SoundEvent sound, int delayTicks) {
            this.sound = sound;
            this.delayTicks = delayTicks;
        }
    }
    
    /**
     * Returns silently when either client field checked below is null. A delay of zero, which only
     * the close band produces, plays the sound immediately and never touches the map.
     */
    public void handleLightningStrike(BlockPos strikePos) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            return;
        }
        
        double distanceChunks = calculateDistanceInChunks(mc.f_91074_.m_20183_(), strikePos);
        ThunderData thunderData = determineThunderTypeAndDelay(distanceChunks);
        
        if (thunderData.delayTicks == 0) {
            playThunderSound(thunderData.sound, strikePos);
        } else {
            scheduleThunder(thunderData.sound, strikePos, thunderData.delayTicks);
        }
    }
    
    private void playThunderSound(SoundEvent thunderSound, BlockPos strikePos) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null || thunderSound == null) {
            return;
        }
        
        float volume = 1.0f;
        float pitch = 1.0f;
        
        mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(thunderSound, pitch, volume));
    }
    
    /**
     * Plays and removes every task whose playAtTick is at or before currentTick; later tasks stay
     * for a following call. currentTick must come from the same clock as the m_46467_ value used
     * when scheduling, or tasks fire too early or too late.
     */
    public void tick(long currentTick) {
        scheduledThunder.entrySet().removeIf(entry -> {
            ThunderTask task = entry.getValue();
            if (currentTick >= task.playAtTick) {
                playThunderSound(task.sound, task.pos);
                return true;
            }
            return false;
        });
    }
    
    public void shutdown() {
    }
    
    /**
     * Takes the square root of the m_123331_ result and divides by 16 blocks per chunk. For
     * example, 1600 gives 40 blocks, which is 2.5 chunks.
     */
    private double calculateDistanceInChunks(BlockPos playerPos, BlockPos strikePos) {
        double distanceBlocks = Math.sqrt(playerPos.m_123331_(strikePos));
        return distanceBlocks / 16.0;
    }
    
    /**
     * Both bounds are inclusive: exactly 2.0 chunks is still close and 6.0 is still medium. The
     * 2.5-chunk example falls in the medium band with 10 to 24 ticks, since nextInt(15) yields 0
     * to 14. Beyond 6 chunks the delay is 20 to 40 ticks.
     */
    private ThunderData determineThunderTypeAndDelay(double distanceChunks) {
        if (distanceChunks <= 2.0) {
            return new ThunderData(SoundRegistry.THUNDER_CLOSE.get(), 0);
        } else if (distanceChunks <= 6.0) {
            int delayTicks = 10 + RANDOM.nextInt(15); // 0.5-1.2 seconds
            return new ThunderData(SoundRegistry.THUNDER_MEDIUM.get(), delayTicks);
        } else {
            int delayTicks = 20 + RANDOM.nextInt(21); // 1.0-2.0 seconds
            return new ThunderData(SoundRegistry.THUNDER_FAR.get(), delayTicks);
        }
    }
    
    private void scheduleThunder(SoundEvent thunderSound, BlockPos strikePos, int delayTicks) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a level there is no clock to schedule against, so the strike produces no sound.
        if (mc.f_91073_ == null) return;
        
        long currentTick = mc.f_91073_.m_46467_();
        long playAtTick = currentTick + delayTicks;
        long taskId = taskIdCounter.incrementAndGet();
        
        scheduledThunder.put(taskId, new ThunderTask(thunderSound, strikePos, playAtTick));
    }
}
