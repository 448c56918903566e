// Stand-in for Minecraft 1.20.1 (stubs/): the sound set of a block. Each one the mod names is its
// own value, listed by the material the mod sorts it to.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56744_ = new SoundType();
    public static final SoundType f_56743_ = new SoundType(), f_56749_ = new SoundType(),
            f_56728_ = new SoundType(), f_56762_ = new SoundType();
    public static final SoundType f_154674_ = new SoundType(), f_271239_ = new SoundType(),
            f_56758_ = new SoundType(), f_56757_ = new SoundType();
    public static final SoundType f_56745_ = new SoundType();
    public static final SoundType f_154654_ = new SoundType(), f_154655_ = new SoundType(),
            f_154658_ = new SoundType(), f_154657_ = new SoundType(), f_154656_ = new SoundType();
}
