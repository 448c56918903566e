/*
 * Entry point of the mod. The constructor attaches logging lifecycle listeners and SoundRegistry
 * to the mod bus and registers this object on the Forge bus for client ticks. It also builds the
 * sound handlers only on the client dist and installs a JVM shutdown hook. One ThunderSoundHandler
 * instance is shared: SoundOverrideHandler feeds it strike positions, and onClientTick feeds it
 * the level's m_46467_ value each END tick.
 */
package com.example.SoundOfRain;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(SoundOfRainMod.MOD_ID)
public class SoundOfRainMod {
    public static final String MOD_ID = "soundofrain";
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * These stay null outside the client dist, which is why shutdown and onClientTick check them
     * before use.
     */
    private MaterialRainSoundHandler materialRainSoundHandler;
    private ThunderSoundHandler thunderSoundHandler;
    private SoundOverrideHandler soundOverrideHandler;

    public SoundOfRainMod() {
        LOGGER.info("Initializing Sound of Rain mod");

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::loadComplete);

        // MaterialRainSoundHandler reads its events from SoundRegistry entries, so they must be
        // registered on the mod bus here.
        SoundRegistry.register(modEventBus);
        MinecraftForge.EVENT_BUS.register(this);
        
        if (FMLEnvironment.dist == Dist.CLIENT) {
            setupSoundHandlers();
        }
        
        // The hook runs on its own thread when the JVM exits, not on a game event.
        Runtime.getRuntime().addShutdownHook(new Thread(this::shutdown));
    }
    
    private void setupSoundHandlers() {
        thunderSoundHandler = new ThunderSoundHandler();
        
        // The same thunderSoundHandler instance goes to both handlers and is ticked from
        // onClientTick below.
        materialRainSoundHandler = new MaterialRainSoundHandler(thunderSoundHandler);
        MinecraftForge.EVENT_BUS.register(materialRainSoundHandler);
        
        soundOverrideHandler = new SoundOverrideHandler(thunderSoundHandler);
        MinecraftForge.EVENT_BUS.register(soundOverrideHandler);
        
    }
    
    private void shutdown() {
        LOGGER.info("Sound of Rain is evaporating...");
        if (materialRainSoundHandler != null) {
            materialRainSoundHandler.shutdown();
        }
        if (thunderSoundHandler != null) {
            thunderSoundHandler.shutdown();
        }
    }

    private void setup(final FMLCommonSetupEvent event) { LOGGER.info("Sound of Rain: common setup complete"); }
    private void clientSetup(final FMLClientSetupEvent event) { LOGGER.info("Sound of Rain client setup complete"); }
    private void loadComplete(final FMLLoadCompleteEvent event) { LOGGER.info("Sound of Rain mod load complete"); }

    /**
     * Builds an id in this mod's namespace; for example, location("x") gives soundofrain:x.
     */
    public static ResourceLocation location(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
    
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only END ticks with a loaded level reach the thunder handler, once per client tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        
        if (thunderSoundHandler != null) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ != null) {
                long gameTime = mc.f_91073_.m_46467_();
                thunderSoundHandler.tick(gameTime);
            }
        }
    }
}
