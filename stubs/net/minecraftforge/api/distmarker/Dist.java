// Stand-in for Forge 47 (stubs/): the sides a class can be loaded on.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
