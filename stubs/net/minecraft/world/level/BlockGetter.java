// Stand-in for Minecraft 1.20.1 (stubs/): what holds blocks by position.
package net.minecraft.world.level;

public interface BlockGetter {
}
