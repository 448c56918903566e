/*
 * Routes lightning events to the shared ThunderSoundHandler, passing the bolt's position to
 * handleLightningStrike. Both listeners run at HIGHEST priority and ignore events whose level
 * fails m_5776_. Each event that passes makes its own call, so one bolt can reach the handler
 * through both paths.
 */
package com.example.SoundOfRain;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LightningBolt;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class SoundOverrideHandler {
    
    private final ThunderSoundHandler thunderSoundHandler;
    
    public SoundOverrideHandler(ThunderSoundHandler thunderSoundHandler) {
        this.thunderSoundHandler = thunderSoundHandler;
    }
    
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLightningStrike(EntityStruckByLightningEvent event) {
        // The level comes from the struck entity, but the position passed on is the bolt's own.
        if (!event.getEntity().m_9236_().m_5776_()) {
            return;
        }

        BlockPos strikePos = event.getLightning().m_20183_();
        
        thunderSoundHandler.handleLightningStrike(strikePos);
    }
    
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityJoin(EntityJoinLevelEvent event) {
        // Only LightningBolt entities are handled; every other joining entity returns here.
        if (!(event.getEntity() instanceof LightningBolt)) {
            return;
        }

        if (!event.getLevel().m_5776_()) {
            return;
        }

        LightningBolt lightning = (LightningBolt) event.getEntity();
        BlockPos strikePos = lightning.m_20183_();

        thunderSoundHandler.handleLightningStrike(strikePos);
    }
}
