// Stand-in for Minecraft 1.20.1 (stubs/): a named tag; blocks carry the tags they are in.
package net.minecraft.tags;

public final class TagKey<T> {
    private final String name;

    public TagKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
