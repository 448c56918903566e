// Stand-in for Minecraft 1.20.1 (stubs/): plays sounds. Instead of sound, it keeps each one in
// played and prints it with the game tick it played at.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public final List<SimpleSoundInstance> played = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        played.add((SimpleSoundInstance) sound);
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        System.out.println("[tick " + (level == null ? 0 : level.m_46467_()) + "] sound " + sound);
    }
}
