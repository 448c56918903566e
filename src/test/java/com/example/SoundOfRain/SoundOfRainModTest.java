/*
 * Runs the mod in the stub host and checks what it plays for rain and lightning, what it
 * registers, and that a dedicated server can construct it. Each test starts from load and
 * enterWorld, advances time with tick and reads back the sound manager's played list. firstRound
 * rains until the first tick that plays anything.
 */
package com.example.SoundOfRain;

import static example.SoundOfRainExample.PLAYER;
import static example.SoundOfRainExample.enterWorld;
import static example.SoundOfRainExample.load;
import static example.SoundOfRainExample.roof;
import static example.SoundOfRainExample.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

class SoundOfRainModTest {
    private ClientLevel level;

    @BeforeEach
    void loadModAndEnterWorld() {
        // load replaces the game and clears its event bus, so no sound, option, level or handler
        // carries over from one test to the next.
        load();
        level = enterWorld();
    }

    private static List<SimpleSoundInstance> played() {
        return Minecraft.m_91087_().m_91106_().played;
    }

    private static Set<String> names(List<SimpleSoundInstance> sounds) {
        return sounds.stream().map(sound -> sound.sound.toString()).collect(Collectors.toSet());
    }

    /** Rains until the handler's first round of rain sounds, and returns that round. */
    private List<SimpleSoundInstance> firstRound() {
        level.setRaining(true);
        // The result holds only the sounds of the first tick that plays anything, or is empty
        // after 40 silent ticks.
        for (int i = 0; i < 40 && played().isEmpty(); i++) {
            tick(1);
        }
        return played();
    }

    // The jobs

    @Test
    void loadingRegistersEverySoundEventUnderTheModId() {
        Set<ResourceLocation> keys = ForgeRegistries.SOUND_EVENTS.getKeys();
        // ResourcesTest checks that each of these 16 events has its sounds.json entry and its .ogg
        // file.
        assertEquals(16, keys.stream().filter(key -> key.namespace().equals("soundofrain")).count());
        assertTrue(keys.contains(new ResourceLocation("soundofrain", "thunder_far")));
        assertEquals("soundofrain:x", SoundOfRainMod.location("x").toString());
    }

    @Test
    void aDedicatedServerConstructsTheModWithoutItsClientOnlyClasses() throws Exception {
        // Loads the mod's classes as a dedicated server does: those marked @OnlyIn(Dist.CLIENT) are not there.
        ClassLoader server = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith(SoundOfRainMod.class.getPackageName() + ".")) {
                    return super.loadClass(name, resolve);
                }
                if (getParent().loadClass(name).isAnnotationPresent(OnlyIn.class)) {
                    throw new ClassNotFoundException(name);
                }
                // defineClass fails with a LinkageError on a second definition of the same name,
                // so a class that is already loaded is reused.
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    try (var in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        loaded = defineClass(name, bytes, 0, bytes.length);
                    } catch (java.io.IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
                return loaded;
            }
        };
        // CLIENT is put back in finally, so a failing constructor does not leave later tests
        // running as a server.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        try {
            FMLJavaModLoadingContext.begin();
            // Only the constructor runs, with no registration or setup event posted; the test
            // passes if it throws nothing.
            server.loadClass(SoundOfRainMod.class.getName()).getConstructor().newInstance();
        } finally {
            FMLEnvironment.dist = Dist.CLIENT;
        }
    }

    @Test
    void rainPlaysEachMaterialAtItsOwnBlockButNotUnderARoof() {
        Map<BlockPos, String> expected = new HashMap<>();
        Block[] blocks = {Blocks.f_152490_, Blocks.WOOL, Blocks.LEAVES, Blocks.GLASS, Blocks.f_152504_};
        String[] materials = {"amethyst", "fabric", "foliage", "glass", "metal"};
        for (int i = 0; i < blocks.length; i++) {
            BlockPos pos = PLAYER.m_7918_(i - 2, 0, 3);
            level.setBlock(pos, blocks[i]);
            // Each sound is expected one block above its block: the first block, at (-2, 64, 3),
            // is heard at (-2, 65, 3).
            expected.put(pos.m_7494_(), "soundofrain:rain_" + materials[i]);
        }
        BlockPos roofed = PLAYER.m_7918_(-3, 0, -3);
        level.setBlock(roofed, Blocks.GLASS);
        // Stone over this glass and over its four side columns leaves it no open side, so it is
        // not in expected.
        roof(level, roofed);

        tick(40);
        assertTrue(played().isEmpty(), "no rain, no sound");
        level.setRaining(true);
        tick(40);

        Map<BlockPos, String> heard = new HashMap<>();
        // The map keeps one entry per position, so equality needs every expected position with its
        // material and no other position.
        played().forEach(sound -> heard.put(sound.pos, sound.sound.toString()));
        assertEquals(expected, heard);
    }

    @Test
    void thunderIsCloseAtOnceAndMediumOrFarOnlyAfterTicks() {
        // Only the 30-block bolt sounds as it joins. Nine ticks later there is still one sound,
        // and by tick 40 all three names have played.
        for (int distance : new int[] {30, 60, 200}) {
            level.addFreshEntity(new LightningBolt(level, PLAYER.m_7918_(distance, 0, 0)));
        }
        assertEquals(Set.of("soundofrain:thunder_close"), names(played()));
        tick(9);
        assertEquals(1, played().size());
        tick(31);
        assertEquals(Set.of("soundofrain:thunder_close", "soundofrain:thunder_medium", "soundofrain:thunder_far"), names(played()));
    }

    // Exposure to rain

    @Test
    void aRoofedBlockIsReachedThroughAnOpenSideColumn() {
        BlockPos pos = PLAYER.m_7918_(2, 0, 0);
        level.setBlock(pos, Blocks.GLASS);
        // Stone two blocks above covers only the glass's own column, so through its open side
        // columns it still sounds at (2, 65, 0).
        level.setBlock(pos.m_6630_(2), Blocks.STONE);
        assertEquals(List.of(pos.m_7494_()), firstRound().stream().map(sound -> sound.pos).toList());
    }

    @Test
    void aPausedGameOrTheStartPhasePlaysNothing() {
        level.setBlock(PLAYER.m_7918_(2, 0, 0), Blocks.GLASS);
        level.setRaining(true);
        // Only START is posted while game time moves, so a handler that plays on START would be
        // heard here.
        for (int i = 0; i < 40; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            level.tick();
        }
        Minecraft.m_91087_().paused = true;
        tick(40);
        assertTrue(played().isEmpty());
    }

    // Which blocks sound

    @Test
    void aBlockSoundsOnceWithinItsCooldown() {
        level.setBlock(PLAYER.m_7918_(2, 0, 0), Blocks.GLASS);
        level.setRaining(true);
        long last = -100;
        for (int i = 0; i < 400; i++) {
            int before = played().size();
            tick(1);
            if (played().size() > before) {
                // With one block in play, each new sound is that block's, so any two sounds must
                // be at least 10 game ticks apart.
                assertTrue(level.m_46467_() - last >= 10, "500 ms is 10 ticks");
                last = level.m_46467_();
            }
        }
    }

    @Test
    void moreThanFourteenCandidatesGiveOneSoundPerMaterial() {
        // Fourteen glass blocks plus one wool make 15 candidates, yet the first round holds one
        // sound per material.
        for (int x = -3; x <= 3; x++) {
            for (int z = 1; z <= 2; z++) {
                level.setBlock(PLAYER.m_7918_(x, 0, z), Blocks.GLASS);
            }
        }
        level.setBlock(PLAYER.m_7918_(0, 0, -2), Blocks.WOOL);
        List<SimpleSoundInstance> round = firstRound();
        assertEquals(2, round.size());
        assertEquals(Set.of("soundofrain:rain_glass", "soundofrain:rain_fabric"), names(round));
    }

    @Test
    void aBlockOutsideTheMapIsSortedByItsTagOrItsSoundType() {
        // None of these is a Blocks field. The bell can be sorted only by its sound type and the
        // rug only by its dampens_vibrations tag, while the bricks have neither, so no third
        // material is expected.
        level.setBlock(PLAYER.m_7918_(2, 0, 0), new Block("bell", SoundType.f_56749_, false));
        level.setBlock(PLAYER.m_7918_(0, 0, 2), new Block("rug", new SoundType(), false, BlockTags.f_215836_));
        level.setBlock(PLAYER.m_7918_(-2, 0, 0), new Block("bricks", new SoundType(), false));
        assertEquals(Set.of("soundofrain:rain_metal", "soundofrain:rain_fabric"), names(firstRound()));
    }

    // Volume

    private float volumeOfOneBlockAt(BlockPos pos) {
        level.setBlock(pos, Blocks.GLASS);
        return firstRound().get(0).volume;
    }

    @Test
    void volumeFallsWithDistance() {
        // The expected volume is 1 - 1/6 ≈ 0.833 one block away and 0.3 five blocks away.
        assertEquals(1 - 1 / 6f, volumeOfOneBlockAt(PLAYER.m_7918_(1, 0, 0)), 1e-4);
        // A fresh game and level remove the first glass block before the second one is measured.
        loadModAndEnterWorld();
        assertEquals(0.3f, volumeOfOneBlockAt(PLAYER.m_7918_(5, 0, 0)), 1e-4);
    }

    @Test
    void volumeIsLowerIndoorsAndFollowsTheWeatherOption() {
        // The stone slab at y 67 covers the player's column and the columns beside it. The
        // expected volume is 0.5 for distance 3, times 0.6 indoors, times the 0.5 weather option,
        // which gives 0.15.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                level.setBlock(PLAYER.m_7918_(x, 3, z), Blocks.STONE);
            }
        }
        Minecraft.m_91087_().f_91066_.setVolume(SoundSource.WEATHER, 0.5f);
        assertEquals((1 - 3 / 6f) * 0.6f * 0.5f, volumeOfOneBlockAt(PLAYER.m_7918_(3, 0, 0)), 1e-4);
    }

    // Lightning

    @Test
    void lightningOnAServerSideLevelIsIgnoredByBothHandlers() {
        // clientSide false makes this a server level, so neither handler may play for its bolt.
        // The same strike on a client-level bolt at the player then plays thunder_close.
        Level server = new Level(false) {
        };
        LightningBolt serverBolt = new LightningBolt(server, PLAYER);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(serverBolt, server));
        MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(serverBolt, serverBolt));
        assertTrue(played().isEmpty());

        LightningBolt clientBolt = new LightningBolt(level, PLAYER);
        MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(clientBolt, clientBolt));
        assertEquals(Set.of("soundofrain:thunder_close"), names(played()));
    }
}
