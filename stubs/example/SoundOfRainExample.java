// The stand-in host's part (stubs/, not packed): runs Sound of Rain as Forge and Minecraft would,
// in their order. Run it with `mvn -q compile exec:exec`; the tests load the mod through it too.
package example;

import com.example.SoundOfRain.SoundOfRainMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class SoundOfRainExample {
    public static final BlockPos PLAYER = new BlockPos(0, 64, 0);

    public static void main(String[] args) {
        load();
        ClientLevel level = enterWorld();
        say("open to the sky near the player at " + PLAYER + "; each sound plays one block above its block");
        place(level, PLAYER.m_7918_(2, 0, 0), Blocks.f_152490_);
        place(level, PLAYER.m_7918_(-2, 0, 0), Blocks.f_152504_);
        place(level, PLAYER.m_7918_(0, 0, 2), Blocks.LEAVES);
        place(level, PLAYER.m_7918_(0, 0, -2), Blocks.WOOL);
        place(level, PLAYER.m_7918_(3, 0, 3), Blocks.GLASS);
        BlockPos roofed = PLAYER.m_7918_(-4, 0, -4);
        say("under a stone roof over it and the four blocks beside it:");
        place(level, roofed, Blocks.GLASS);
        roof(level, roofed);
        level.setRaining(true);
        say("rain starts");
        tick(100);
        say("lightning 20, 60 and 200 blocks away");
        for (int distance : new int[] {20, 60, 200}) {
            level.addFreshEntity(new LightningBolt(level, PLAYER.m_7918_(distance, 0, 0)));
        }
        tick(60);
        level.setRaining(false);
        say("rain stops");
        tick(40);
        say("exit");
    }

    /** Loads the mod into a new game, as FML does: construct it, then post registration and setup on its bus. */
    public static SoundOfRainMod load() {
        Minecraft.start();
        FMLJavaModLoadingContext.begin();
        SoundOfRainMod mod = new SoundOfRainMod();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new FMLLoadCompleteEvent());
        return mod;
    }

    /** Makes the client level with the player standing at PLAYER. */
    public static ClientLevel enterWorld() {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, PLAYER);
        return mc.f_91073_;
    }

    /** Runs client ticks: START, the level's game time moves on, END. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            Minecraft.m_91087_().f_91073_.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** Lays stone two blocks above pos and above the four blocks beside it. */
    public static void roof(ClientLevel level, BlockPos pos) {
        for (BlockPos covered : new BlockPos[] {pos, pos.m_122012_(), pos.m_122019_(), pos.m_122029_(), pos.m_122024_()}) {
            level.setBlock(covered.m_6630_(2), Blocks.STONE);
        }
    }

    private static void place(ClientLevel level, BlockPos pos, Block block) {
        level.setBlock(pos, block);
        say(block + " at " + pos);
    }

    private static void say(String line) {
        System.out.println("[tick " + Minecraft.m_91087_().f_91073_.m_46467_() + "] " + line);
    }
}
