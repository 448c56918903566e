// Stand-in for Forge 47 (stubs/): marks a class that is only loaded on one side.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
