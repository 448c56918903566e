/*
 * Checks the mod's packed resources against what it registers. mods.toml must declare its mod id,
 * and each registered sound event needs a sounds.json entry naming it and an .ogg file under its
 * path. read fails the test when a resource is absent, giving the path as the message.
 */
package com.example.SoundOfRain;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import example.SoundOfRainExample;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

class ResourcesTest {
    private static String read(String path) throws IOException {
        try (InputStream in = ResourcesTest.class.getResourceAsStream(path)) {
            assertNotNull(in, path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void everyRegisteredSoundHasItsEntryAndFile() throws IOException {
        assertTrue(read("/META-INF/mods.toml").contains("modId=\"" + SoundOfRainMod.MOD_ID + "\""));
        // The RegisterEvent that load posts fills the registry that the loop walks.
        SoundOfRainExample.load();
        String sounds = read("/assets/soundofrain/sounds.json");
        for (ResourceLocation key : ForgeRegistries.SOUND_EVENTS.getKeys()) {
            // For soundofrain:thunder_far this matches "thunder_far": {"sounds":
            // ["soundofrain:thunder_far" with any spacing, so only the first sound listed is
            // checked.
            String entry = "\"" + key.path() + "\"\\s*:\\s*\\{\\s*\"sounds\"\\s*:\\s*\\[\\s*\"" + key + "\"";
            assertTrue(Pattern.compile(entry).matcher(sounds).find(), key + " in sounds.json");
            assertNotNull(ResourcesTest.class.getResource("/assets/soundofrain/sounds/" + key.path() + ".ogg"), key + ".ogg");
        }
    }
}
