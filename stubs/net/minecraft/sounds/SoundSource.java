// Stand-in for Minecraft 1.20.1 (stubs/): the volume groups of sounds.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, WEATHER
}
