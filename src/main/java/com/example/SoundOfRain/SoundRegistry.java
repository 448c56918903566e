/*
 * Declares the mod's sound events in one deferred register keyed by the mod id. Each field below
 * adds an entry when the class initialises. The register is then handed to an event bus so the
 * SoundEvents are built during registry setup, and each RegistryObject handle resolves to its
 * SoundEvent only after that has happened.
 */
package com.example.SoundOfRain;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistry {
    /**
     * Static fields initialise in declaration order. The register must stay above the
     * RegistryObject fields, because they call registerSoundEvent during class initialisation and
     * would otherwise find it null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = 
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, SoundOfRainMod.MOD_ID);

    // Rain sounds (7 sounds)
    public static final RegistryObject<SoundEvent> RAIN_AMETHYST = registerSoundEvent("rain_amethyst");
    public static final RegistryObject<SoundEvent> RAIN_FABRIC = registerSoundEvent("rain_fabric");
    public static final RegistryObject<SoundEvent> RAIN_FOLIAGE = registerSoundEvent("rain_foliage");
    public static final RegistryObject<SoundEvent> RAIN_GLASS = registerSoundEvent("rain_glass");
    public static final RegistryObject<SoundEvent> RAIN_METAL = registerSoundEvent("rain_metal");
    public static final RegistryObject<SoundEvent> RAIN_NOTEBLOCK = registerSoundEvent("rain_noteblock");
    public static final RegistryObject<SoundEvent> RAIN_UNUSED = registerSoundEvent("rain_unused");
    
    // Thunder sounds (3 sounds)
    public static final RegistryObject<SoundEvent> THUNDER_CLOSE = registerSoundEvent("thunder_close");
    public static final RegistryObject<SoundEvent> THUNDER_MEDIUM = registerSoundEvent("thunder_medium");
    public static final RegistryObject<SoundEvent> THUNDER_FAR = registerSoundEvent("thunder_far");

    // Numbered rain sounds (6 sounds)
    public static final RegistryObject<SoundEvent> RAIN1 = registerSoundEvent("rain1");
    public static final RegistryObject<SoundEvent> RAIN2 = registerSoundEvent("rain2");
    public static final RegistryObject<SoundEvent> RAIN3 = registerSoundEvent("rain3");
    public static final RegistryObject<SoundEvent> RAIN4 = registerSoundEvent("rain4");
    public static final RegistryObject<SoundEvent> RAIN5 = registerSoundEvent("rain5");
    public static final RegistryObject<SoundEvent> RAIN6 = registerSoundEvent("rain6");

    /**
     * The same name serves as the registry path and as the argument to SoundOfRainMod.location.
     * The location is computed now, but the supplier builds the SoundEvent only when the register
     * is processed. Registering the same name twice in this register is rejected.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation location = SoundOfRainMod.location(name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(location));
    }

    /**
     * Must be called once with the mod's event bus before registry events fire; until then none of
     * the handles above resolve, and get() on them fails.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
