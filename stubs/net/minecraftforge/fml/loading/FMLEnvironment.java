// Stand-in for Forge 47 (stubs/): the side the game runs on. The host sets dist before it loads a mod.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Writable here so a test can switch sides; in Forge, dist is final.
     */
    public static Dist dist = Dist.CLIENT;
}
