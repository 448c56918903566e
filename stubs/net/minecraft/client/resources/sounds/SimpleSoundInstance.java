// Stand-in for Minecraft 1.20.1 (stubs/): a sound to play once, at a block or (pos null) everywhere.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance implements SoundInstance {
    public final SoundEvent sound;
    public final SoundSource source;
    public final float volume;
    public final float pitch;
    public final BlockPos pos;

    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, BlockPos pos) {
        this.sound = sound;
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
        this.pos = pos;
    }

    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        // A null pos marks a sound heard everywhere; the game's forUI instead makes a relative
        // sound without attenuation.
        return new SimpleSoundInstance(sound, SoundSource.MASTER, volume, pitch, null);
    }

    @Override
    public String toString() {
        return sound + (pos == null ? "" : " at " + pos) + String.format(" volume %.2f pitch %.2f", volume, pitch);
    }
}
