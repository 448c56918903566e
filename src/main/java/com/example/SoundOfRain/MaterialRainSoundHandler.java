/*
 * Plays material-specific rain sounds around the player on the client. On each END client tick
 * while the level's m_46471_ is true, onClientTick counts ticks up to a random interval. When the
 * interval is reached, playMaterialSounds prunes old cooldown entries and scans rings of columns
 * around the player for blocks that map to a MaterialSoundType and pass the rain-exposure checks.
 * It then plays up to MAX_SOUNDS_PER_CYCLE of the nearest. Blocks are classified by the static
 * BLOCK_SOUND_MAP first, then by block tags, then by SoundType and name matching. Besides the tick
 * counters, the per-position cooldown map lastSoundTime is the only state kept between cycles, and
 * it is cleared when rain stops and on shutdown.
 */
package com.example.SoundOfRain;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@OnlyIn(Dist.CLIENT)
public class MaterialRainSoundHandler {

    /**
     * Radius in blocks of the square ring search in findSoundCandidates, and also the distance at
     * which the linear volume falloff in playSound reaches zero before clamping.
     */
    private static final int SOUND_RADIUS = 6;
    /**
     * Bounds, in client ticks, for generateRandomInterval; both ends are inclusive, so cycles are
     * 2 to 30 ticks apart.
     */
    private static final int MIN_SOUND_INTERVAL = 2;
    private static final int MAX_SOUND_INTERVAL = 30;
    /**
     * Cap on sounds per cycle; findSoundCandidates also stops widening its search once it holds
     * twice this many (28) candidates.
     */
    private static final int MAX_SOUNDS_PER_CYCLE = 14;
    /**
     * Per-position cooldown, compared against the scaled time from playMaterialSounds; with the
     * factor of 50 used there, 500 equals a difference of 10 in the raw m_46467_ value.
     */
    private static final long SOUND_COOLDOWN_MS = 500;
    /**
     * Entries in lastSoundTime older than this are dropped each cycle; because it is larger than
     * SOUND_COOLDOWN_MS, pruning never removes an entry that is still cooling down.
     */
    private static final long CLEANUP_INTERVAL_MS = 2000;

    /**
     * Volume starts at BASE_VOLUME scaled by distance, then is clamped to the
     * MIN_VOLUME..MAX_VOLUME range before indoor and category scaling.
     */
    private static final float BASE_VOLUME = 1.0f;
    private static final float MIN_VOLUME = 0.3f;
    private static final float MAX_VOLUME = 1.0f;
    /**
     * Pitch is drawn uniformly from MIN_PITCH up to, but not including, MIN_PITCH +
     * PITCH_VARIANCE, so from 0.9 to just under 1.2.
     */
    private static final float MIN_PITCH = 0.9f;
    private static final float PITCH_VARIANCE = 0.3f;
    /**
     * Number of positions above a block that hasTopExposure inspects.
     */
    private static final int SKY_CHECK_HEIGHT = 5;

    /**
     * Material categories; each value is mapped to one SoundRegistry entry in
     * initializeSoundCache, and getSoundType returns one of them or null.
     */
    public enum MaterialSoundType {
        AMETHYST(0, "amethyst"),
        FABRIC(1, "fabric"),
        FOLIAGE(2, "foliage"),
        GLASS(3, "glass"),
        METAL(5, "metal");

        private final int id;
        private final String name;

        MaterialSoundType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * Explicit block-to-category entries, filled once by the static initializer; a hit here takes
     * precedence over every tag and property check in getSoundType.
     */
    private static final Map<Block, MaterialSoundType> BLOCK_SOUND_MAP = new HashMap<>();
    /**
     * Shared by the interval draws and the pitch draws.
     */
    private static final Random RANDOM = new Random();
    private static final Logger LOGGER = LogManager.getLogger();


    private static final TagKey<Block> LEAVES_TAG = BlockTags.f_13035_;
    private static final TagKey<Block> DAMPENS_VIBRATIONS_TAG = BlockTags.f_215836_;
    private static final TagKey<Block> GLASS_TAG = Tags.Blocks.GLASS;


    /**
     * Filled lazily by initializeSoundCache on the first getSoundEvent call, not by the static
     * initializer like BLOCK_SOUND_MAP.
     */
    private static final Map<MaterialSoundType, SoundEvent> SOUND_CACHE = new EnumMap<>(MaterialSoundType.class);


    static {
        initializeBlockMappings();
    }


    /**
     * Later puts overwrite earlier ones, so if a block appeared in more than one list, the foliage
     * mapping, added last, would win.
     */
    private static void initializeBlockMappings() {
        addAmethystBlocks();
        addMetalBlocks();
        addFoliageBlocks();
    }

    /**
     * The emptiness check means the fill happens once; after that each call costs a single isEmpty
     * test.
     */
    private static void initializeSoundCache() {
        if (SOUND_CACHE.isEmpty()) {
            SOUND_CACHE.put(MaterialSoundType.AMETHYST, SoundRegistry.RAIN_AMETHYST.get());
            SOUND_CACHE.put(MaterialSoundType.FABRIC, SoundRegistry.RAIN_FABRIC.get());
            SOUND_CACHE.put(MaterialSoundType.FOLIAGE, SoundRegistry.RAIN_FOLIAGE.get());
            SOUND_CACHE.put(MaterialSoundType.GLASS, SoundRegistry.RAIN_GLASS.get());
            SOUND_CACHE.put(MaterialSoundType.METAL, SoundRegistry.RAIN_METAL.get());
        }
    }

    private static void addAmethystBlocks() {
        BLOCK_SOUND_MAP.put(Blocks.f_152490_, MaterialSoundType.AMETHYST);
        BLOCK_SOUND_MAP.put(Blocks.f_152491_, MaterialSoundType.AMETHYST);
        BLOCK_SOUND_MAP.put(Blocks.f_152492_, MaterialSoundType.AMETHYST);
        BLOCK_SOUND_MAP.put(Blocks.f_152493_, MaterialSoundType.AMETHYST);
        BLOCK_SOUND_MAP.put(Blocks.f_152494_, MaterialSoundType.AMETHYST);
        BLOCK_SOUND_MAP.put(Blocks.f_152495_, MaterialSoundType.AMETHYST);
    }

    private static void addMetalBlocks() {

        BLOCK_SOUND_MAP.put(Blocks.f_50075_, MaterialSoundType.METAL);


        addCopperBlocks();
        addMetalItems();
    }

    private static void addCopperBlocks() {
        Block[] copperTypes = {
                Blocks.f_152504_, Blocks.f_152503_,
                Blocks.f_152502_, Blocks.f_152501_
        };

        Block[] waxedCopperTypes = {
                Blocks.f_152571_, Blocks.f_152573_,
                Blocks.f_152572_, Blocks.f_152574_
        };

        for (Block block : copperTypes) {
            BLOCK_SOUND_MAP.put(block, MaterialSoundType.METAL);
        }

        for (Block block : waxedCopperTypes) {
            BLOCK_SOUND_MAP.put(block, MaterialSoundType.METAL);
        }


        addCutCopperVariants();
    }

    private static void addCutCopperVariants() {
        Block[] cutCopperBase = {
                Blocks.f_152510_, Blocks.f_152509_,
                Blocks.f_152508_, Blocks.f_152507_
        };

        Block[] waxedCutCopperBase = {
                Blocks.f_152578_, Blocks.f_152577_,
                Blocks.f_152576_, Blocks.f_152575_
        };

        for (Block block : cutCopperBase) {
            BLOCK_SOUND_MAP.put(block, MaterialSoundType.METAL);
        }

        for (Block block : waxedCutCopperBase) {
            BLOCK_SOUND_MAP.put(block, MaterialSoundType.METAL);
        }

        Block[] cutCopperStairs = {
                Blocks.f_152566_, Blocks.f_152565_, Blocks.f_152564_, Blocks.f_152563_,
                Blocks.f_152582_, Blocks.f_152581_, Blocks.f_152580_, Blocks.f_152579_
        };

        Block[] cutCopperSlabs = {
                Blocks.f_152570_, Blocks.f_152569_, Blocks.f_152568_, Blocks.f_152567_,
                Blocks.f_152586_, Blocks.f_152585_, Blocks.f_152584_, Blocks.f_152583_
        };

        for (Block block : cutCopperStairs) {
            BLOCK_SOUND_MAP.put(block, MaterialSoundType.METAL);
        }

        for (Block block : cutCopperSlabs) {
            BLOCK_SOUND_MAP.put(block, MaterialSoundType.METAL);
        }
    }

    private static void addMetalItems() {
        Block[] metalItems = {
                Blocks.f_50322_, Blocks.f_50323_, Blocks.f_50324_,
                Blocks.f_50256_, Blocks.f_152476_, Blocks.f_152477_, Blocks.f_152478_,
                Blocks.f_50332_, Blocks.f_50183_, Blocks.f_50184_,
                Blocks.f_50681_, Blocks.f_50682_
        };

        for (Block block : metalItems) {
            BLOCK_SOUND_MAP.put(block, MaterialSoundType.METAL);
        }
    }

    private static void addFoliageBlocks() {
        Block[] flowers = {
                Blocks.f_50111_, Blocks.f_50112_, Blocks.f_50113_, Blocks.f_50114_,
                Blocks.f_50115_, Blocks.f_50116_, Blocks.f_50117_, Blocks.f_50118_,
                Blocks.f_50119_, Blocks.f_50120_, Blocks.f_50121_,
                Blocks.f_50071_, Blocks.f_50070_,
                Blocks.f_50355_, Blocks.f_50356_, Blocks.f_50357_, Blocks.f_50358_,
                Blocks.f_271115_, Blocks.f_271445_
        };

        Block[] ferns = {
                Blocks.f_50035_, Blocks.f_50360_, Blocks.f_50036_, Blocks.f_50034_,
                Blocks.f_50359_, Blocks.f_50037_, Blocks.f_50038_,
                Blocks.f_50575_, Blocks.f_50576_, Blocks.f_152548_,
                Blocks.f_152540_, Blocks.f_152541_, Blocks.f_152542_
        };

        Block[] crops = {
                Blocks.f_50092_, Blocks.f_50249_, Blocks.f_50250_, Blocks.f_50444_,
                Blocks.f_50685_, Blocks.f_50262_, Blocks.f_50571_,
                Blocks.f_50130_, Blocks.f_50128_
        };

        for (Block block : flowers) {
            BLOCK_SOUND_MAP.put(block, MaterialSoundType.FOLIAGE);
        }

        for (Block block : ferns) {
            BLOCK_SOUND_MAP.put(block, MaterialSoundType.FOLIAGE);
        }

        for (Block block : crops) {
            BLOCK_SOUND_MAP.put(block, MaterialSoundType.FOLIAGE);
        }
    }


    /**
     * tickCounter counts END ticks since the last cycle and nextSoundInterval is the target it
     * must reach; isRaining and wasRaining together detect the transition out of rain.
     */
    private int tickCounter = 0;
    private int nextSoundInterval = 0;
    private boolean isRaining = false;
    private boolean wasRaining = false;


    /**
     * Time of the last sound per block position, in the scaled units of playMaterialSounds; read
     * by canPlaySound, written by playSelectedSounds, pruned by cleanupOldSoundPositions.
     */
    private final Map<BlockPos, Long> lastSoundTime = new HashMap<>();

    public MaterialRainSoundHandler(ThunderSoundHandler thunderSoundHandler) {
        // thunderSoundHandler is not used by this handler
    }

    public MaterialRainSoundHandler() {
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so each client tick advances the counter once.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // Stopping here while the level or player is null, or while m_91104_ is true, lets every
        // later method dereference mc.f_91073_ and mc.f_91074_ without checks; tickCounter is not
        // advanced in these cases.
        if (mc.f_91073_ == null || mc.f_91074_ == null || mc.m_91104_()) {
            return;
        }

        isRaining = mc.f_91073_.m_46471_();

        // On the rain-to-dry edge, cooldowns are discarded and the interval reset, so the next
        // rainy spell draws a fresh random interval.
        if (!isRaining && wasRaining) {
            lastSoundTime.clear();
            nextSoundInterval = 0;
        }
        wasRaining = isRaining;

        if (isRaining) {
            // nextSoundInterval is 0 only before the first cycle or after a reset, so a new target
            // is drawn then.
            if (nextSoundInterval <= 0) {
                nextSoundInterval = generateRandomInterval();
            }

            // tickCounter keeps rising through dry ticks, so after a dry spell the first rainy
            // tick usually plays at once; for example, 40 dry ticks leave it at 40, which already
            // meets any interval up to 30.
            if (tickCounter >= nextSoundInterval) {
                playMaterialSounds(mc);
                tickCounter = 0;
                nextSoundInterval = generateRandomInterval();
            }
        }

        // After a cycle the counter is set to 0 and incremented to 1 on the same tick, so an
        // interval of 2 fires two ticks later.
        tickCounter++;
    }

    private int generateRandomInterval() {
        // nextInt(29) yields 0..28, giving intervals of 2..30 inclusive.
        return MIN_SOUND_INTERVAL + RANDOM.nextInt(MAX_SOUND_INTERVAL - MIN_SOUND_INTERVAL + 1);
    }

    private void playMaterialSounds(Minecraft mc) {
        BlockPos playerPos = mc.f_91074_.m_20183_();
        // The m_46467_ value is multiplied by 50 so it shares a scale with SOUND_COOLDOWN_MS and
        // CLEANUP_INTERVAL_MS.
        long currentTime = mc.f_91073_.m_46467_() * 50L;

        // Pruning runs first so the map keeps no position from earlier cycles longer than
        // CLEANUP_INTERVAL_MS.
        cleanupOldSoundPositions(currentTime);


        List<SoundCandidate> candidates = findSoundCandidates(mc, playerPos, currentTime);


        playSelectedSounds(mc, candidates, playerPos, currentTime);
    }

    private void cleanupOldSoundPositions(long currentTime) {
        lastSoundTime.entrySet().removeIf(entry ->
                currentTime - entry.getValue() > CLEANUP_INTERVAL_MS);
    }


    /**
     * Scans square rings around the player from radius 1 to SOUND_RADIUS, so the player's own
     * column (radius 0) is never checked; ring r has 8r columns, each tested at 21 heights from
     * -10 to +10, for up to 168 columns and 3528 positions in total.
     */
    private List<SoundCandidate> findSoundCandidates(Minecraft mc, BlockPos playerPos, long currentTime) {
        List<SoundCandidate> candidates = new ArrayList<>();

        for (int radius = 1; radius <= SOUND_RADIUS; radius++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // Skip if this is not on the edge of current radius
                    if (Math.abs(x) < radius && Math.abs(z) < radius) {
                        continue;
                    }

                    for (int y = -10; y <= 10; y++) {
                        BlockPos checkPos = playerPos.m_7918_(x, y, z);

                        // Unloaded positions are skipped before their state is read.
                        if (!mc.f_91073_.m_46749_(checkPos)) {
                            continue;
                        }

                        Block block = mc.f_91073_.m_8055_(checkPos).m_60734_();
                        MaterialSoundType soundType = getSoundType(block);

                        // getSoundType runs first, so the cooldown and exposure walks in
                        // canPlaySound run only for positions that have a category.
                        if (soundType != null && canPlaySound(mc, checkPos, currentTime)) {
                            // distance is the square root of m_123331_ between the two positions
                            // and is used only for ordering here; playSound computes it again for
                            // volume.
                            double distance = Math.sqrt(checkPos.m_123331_(playerPos));
                            candidates.add(new SoundCandidate(checkPos, soundType, distance));
                        }
                    }
                }
            }
            // If we found enough candidates in closer radius, no need to search further
            if (candidates.size() >= MAX_SOUNDS_PER_CYCLE * 2) {
                // The check runs only after a whole ring, so the list can pass 28; for example, 5
                // candidates from ring 1 plus 30 from ring 2 returns 35.
                break;
            }
        }

        return candidates;
    }


    private void playSelectedSounds(Minecraft mc, List<SoundCandidate> candidates, BlockPos playerPos, long currentTime) {
        // Nearest first, so both the per-cycle cap and the type filter below favour close blocks.
        candidates.sort(Comparator.comparingDouble(c -> c.distance));


        Set<MaterialSoundType> playedTypes = new HashSet<>();
        int soundsPlayed = 0;

        for (SoundCandidate candidate : candidates) {
            if (soundsPlayed >= MAX_SOUNDS_PER_CYCLE) {
                break;
            }

            // The one-per-type rule applies only when there are more than 14 candidates, so a
            // crowded cycle plays at most five sounds, one per MaterialSoundType; with 20 foliage
            // candidates a single sound plays, while with 10 all of them play.
            if (playedTypes.contains(candidate.soundType) && candidates.size() > MAX_SOUNDS_PER_CYCLE) {
                continue;
            }

            playSound(mc, candidate.pos, candidate.soundType, playerPos);
            // Recording the time here is what makes canPlaySound skip this position for the next
            // SOUND_COOLDOWN_MS.
            lastSoundTime.put(candidate.pos, currentTime);
            playedTypes.add(candidate.soundType);
            soundsPlayed++;
        }
    }

    /**
     * Position, category and distance of one playable block found in a cycle.
     */
    private static class SoundCandidate {
        final BlockPos pos;
        final MaterialSoundType soundType;
        final double distance;

        SoundCandidate(BlockPos pos, MaterialSoundType soundType, double distance) {
            this.pos = pos;
            this.soundType = soundType;
            this.distance = distance;
        }
    }


    /**
     * Checks run in order and the first match wins: the explicit map, then tags on the m_49966_
     * state in the order LEAVES_TAG, DAMPENS_VIBRATIONS_TAG, GLASS_TAG, then
     * getSoundTypeFromBlockProperties.
     */
    private MaterialSoundType getSoundType(Block block) {
        MaterialSoundType soundType = BLOCK_SOUND_MAP.get(block);
        if (soundType != null) {
            return soundType;
        }


        BlockState blockState = block.m_49966_();

        if (blockState.m_204336_(LEAVES_TAG)) {
            return MaterialSoundType.FOLIAGE;
        }
        if (blockState.m_204336_(DAMPENS_VIBRATIONS_TAG)) {
            return MaterialSoundType.FABRIC;
        }
        if (blockState.m_204336_(GLASS_TAG)) {
            return MaterialSoundType.GLASS;
        }


        return getSoundTypeFromBlockProperties(block);
    }

    /**
     * Each test compares the SoundType against fixed constants or looks for a substring in the
     * lowercase block.toString(). Tests run in the order glass, metal, foliage, fabric, amethyst,
     * so a block whose string contains both "glass" and "iron" is classed GLASS. A null result
     * means the position yields no candidate.
     */
    private MaterialSoundType getSoundTypeFromBlockProperties(Block block) {
        SoundType soundType = block.m_49966_().m_60827_();


        if (soundType == SoundType.f_56744_ ||
                block.toString().toLowerCase().contains("glass")) {
            return MaterialSoundType.GLASS;
        }


        if (soundType == SoundType.f_56743_ || soundType == SoundType.f_56749_ ||
                soundType == SoundType.f_56728_ || soundType == SoundType.f_56762_ ||
                block.toString().toLowerCase().contains("iron") ||
                block.toString().toLowerCase().contains("metal")) {
            return MaterialSoundType.METAL;
        }


        if (soundType == SoundType.f_154674_ || soundType == SoundType.f_271239_ ||
                soundType == SoundType.f_56758_ || soundType == SoundType.f_56757_ ||
                block.toString().toLowerCase().contains("leaves") ||
                block.toString().toLowerCase().contains("plant")) {
            return MaterialSoundType.FOLIAGE;
        }


        if (soundType == SoundType.f_56745_ ||
                block.toString().toLowerCase().contains("wool") ||
                block.toString().toLowerCase().contains("carpet")) {
            return MaterialSoundType.FABRIC;
        }


        if (soundType == SoundType.f_154654_ || soundType == SoundType.f_154655_ ||
                soundType == SoundType.f_154658_ || soundType == SoundType.f_154657_ ||
                soundType == SoundType.f_154656_ ||
                block.toString().toLowerCase().contains("amethyst")) {
            return MaterialSoundType.AMETHYST;
        }

        return null;
    }


    /**
     * The map lookup runs before the exposure walk, so positions still cooling down skip the world
     * queries; a missing entry means no cooldown.
     */
    private boolean canPlaySound(Minecraft mc, BlockPos pos, long currentTime) {

        Long lastTime = lastSoundTime.get(pos);
        if (lastTime != null && currentTime - lastTime < SOUND_COOLDOWN_MS) {
            return false;
        }


        return isExposedToRain(mc, pos);
    }


    /**
     * Top exposure is tried first; side exposure is checked only when it fails.
     */
    private boolean isExposedToRain(Minecraft mc, BlockPos pos) {

        if (hasTopExposure(mc, pos)) {
            return true;
        }


        return hasSideExposure(mc, pos);
    }

    /**
     * Walks from 1 to SKY_CHECK_HEIGHT blocks above pos, returning true on the first m_45527_ hit
     * and stopping at the first state whose m_60804_ check holds; unlike isConnectedToSky, it does
     * not test whether positions are loaded.
     */
    private boolean hasTopExposure(Minecraft mc, BlockPos pos) {
        for (int y = 1; y <= SKY_CHECK_HEIGHT; y++) {
            BlockPos above = pos.m_6630_(y);

            if (mc.f_91073_.m_45527_(above)) {
                return true;
            }

            BlockState blockState = mc.f_91073_.m_8055_(above);
            if (blockState.m_60804_(mc.f_91073_, above)) {
                break;
            }
        }
        return false;
    }


    /**
     * Inspects the four neighbours from m_122012_, m_122019_, m_122029_ and m_122024_. A loaded
     * neighbour is passed to isConnectedToSky when m_60795_ holds or m_60804_ does not, and the
     * first neighbour connected to the sky returns true.
     */
    private boolean hasSideExposure(Minecraft mc, BlockPos pos) {
        BlockPos[] directions = {
                pos.m_122012_(),
                pos.m_122019_(),
                pos.m_122029_(),
                pos.m_122024_()
        };

        for (BlockPos sidePos : directions) {
            if (mc.f_91073_.m_46749_(sidePos)) {
                BlockState sideState = mc.f_91073_.m_8055_(sidePos);
                if (sideState.m_60795_()) {
                    if (isConnectedToSky(mc, sidePos)) {
                        return true;
                    }
                } else if (!sideState.m_60804_(mc.f_91073_, sidePos)) {
                    if (isConnectedToSky(mc, sidePos)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks 11 positions, from pos itself up to 10 above. At each one, an unloaded position
     * returns false, an m_45527_ hit returns true, and a state whose m_60804_ check holds returns
     * false; running out of the range also returns false.
     */
    private boolean isConnectedToSky(Minecraft mc, BlockPos pos) {
        for (int y = 0; y <= 10; y++) {
            BlockPos checkPos = pos.m_6630_(y);

            if (!mc.f_91073_.m_46749_(checkPos)) {
                return false;
            }

            if (mc.f_91073_.m_45527_(checkPos)) {
                return true;
            }

            BlockState blockState = mc.f_91073_.m_8055_(checkPos);
            if (blockState.m_60804_(mc.f_91073_, checkPos)) {
                return false;
            }
        }
        return false;
    }


    /**
     * Volume falls linearly with distance and is then clamped: at distance 3 it is 1 - 3/6 = 0.5,
     * and at 5 it is about 0.17, raised to 0.3. Candidates up to 10 blocks away vertically can lie
     * beyond SOUND_RADIUS and also get 0.3.
     */
    private void playSound(Minecraft mc, BlockPos pos, MaterialSoundType soundType, BlockPos playerPos) {
        SoundEvent soundEvent = getSoundEvent(soundType);
        // Returns without playing if no event is cached for the category.
        if (soundEvent == null) return;

        double distance = Math.sqrt(pos.m_123331_(playerPos));

        float volume = BASE_VOLUME * (1.0f - (float) (distance / SOUND_RADIUS));
        volume = Math.max(MIN_VOLUME, Math.min(MAX_VOLUME, volume));

        // Indoor damping applies after the clamp, so the floor can drop to 0.3 * 0.6 = 0.18 before
        // the m_92147_ factor.
        if (isPlayerIndoors(mc, playerPos)) {
            volume *= 0.6f;
        }

        volume *= mc.f_91066_.m_92147_(SoundSource.WEATHER);

        float pitch = MIN_PITCH + RANDOM.nextFloat() * PITCH_VARIANCE;

        // The sound is placed one block above the block's position coordinates.
        mc.f_91073_.m_7785_(
                pos.m_123341_(),
                pos.m_123342_() + 1,
                pos.m_123343_(),
                soundEvent,
                SoundSource.WEATHER,
                volume, pitch, false
        );
    }

    private SoundEvent getSoundEvent(MaterialSoundType soundType) {
        initializeSoundCache();
        return SOUND_CACHE.get(soundType);
    }

    /**
     * A position below m_141937_ counts as indoors. Otherwise a head position passing m_45527_ is
     * outdoors, and a covered head counts as outdoors only when at least 3 of the 9 positions in
     * the 3x3 square around it pass m_45527_. The centre is already known to fail, so the count
     * comes from its 8 neighbours.
     */
    private boolean isPlayerIndoors(Minecraft mc, BlockPos playerPos) {
        if (playerPos.m_123342_() < mc.f_91073_.m_141937_()) {
            return true;
        }

        BlockPos headPos = playerPos.m_7494_();
        if (mc.f_91073_.m_45527_(headPos)) {
            return false;
        }

        int skyExposure = 0;
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                BlockPos checkPos = headPos.m_7918_(x, 0, z);
                if (mc.f_91073_.m_45527_(checkPos)) {
                    skyExposure++;
                }
            }
        }

        return skyExposure < 3;
    }


    /**
     * Called from the shutdown hook in SoundOfRainMod; it only empties the cooldown map.
     */
    public void shutdown() {
        LOGGER.info("[SoundOfRain] rain evaporating...");
        lastSoundTime.clear();
    }
}
