// Stand-in for Minecraft 1.20.1 (stubs/): the one game instance. The host makes the level and the
// player by setting f_91073_ and f_91074_; start() and paused are the host's own.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;

public class Minecraft {
    private static Minecraft instance = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public boolean paused;
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() {
        return instance;
    }

    public boolean m_91104_() {
        return paused;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    /** A new game: no level yet, and nothing listening on the game's bus. */
    public static Minecraft start() {
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        instance = new Minecraft();
        return instance;
    }
}
