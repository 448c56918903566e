// Stand-in for Minecraft 1.20.1 (stubs/): the game's blocks. Each block the mod names is its own
// value, made by its group's helper; the plain-named ones are the host's own.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.Tags;

public class Blocks {
    // The mod's amethyst blocks
    public static final Block f_152490_ = amethyst(), f_152491_ = amethyst(),
            f_152492_ = amethyst(), f_152493_ = amethyst(), f_152494_ = amethyst(),
            f_152495_ = amethyst();
    // Its metal, copper, waxed copper, cut copper and waxed cut copper blocks
    public static final Block f_50075_ = metal(true), f_152504_ = metal(true),
            f_152503_ = metal(true), f_152502_ = metal(true), f_152501_ = metal(true),
            f_152571_ = metal(true), f_152573_ = metal(true), f_152572_ = metal(true),
            f_152574_ = metal(true), f_152510_ = metal(true), f_152509_ = metal(true),
            f_152508_ = metal(true), f_152507_ = metal(true), f_152578_ = metal(true),
            f_152577_ = metal(true), f_152576_ = metal(true), f_152575_ = metal(true);
    // Its cut copper stairs and slabs, and its metal items
    public static final Block f_152566_ = metal(false), f_152565_ = metal(false),
            f_152564_ = metal(false), f_152563_ = metal(false), f_152582_ = metal(false),
            f_152581_ = metal(false), f_152580_ = metal(false), f_152579_ = metal(false),
            f_152570_ = metal(false), f_152569_ = metal(false), f_152568_ = metal(false),
            f_152567_ = metal(false), f_152586_ = metal(false), f_152585_ = metal(false),
            f_152584_ = metal(false), f_152583_ = metal(false), f_50322_ = metal(false),
            f_50323_ = metal(false), f_50324_ = metal(false), f_50256_ = metal(false),
            f_152476_ = metal(false), f_152477_ = metal(false), f_152478_ = metal(false),
            f_50332_ = metal(false), f_50183_ = metal(false), f_50184_ = metal(false),
            f_50681_ = metal(false), f_50682_ = metal(false);
    // Its flowers, ferns and crops
    public static final Block f_50111_ = plant(), f_50112_ = plant(), f_50113_ = plant(),
            f_50114_ = plant(), f_50115_ = plant(), f_50116_ = plant(), f_50117_ = plant(),
            f_50118_ = plant(), f_50119_ = plant(), f_50120_ = plant(), f_50121_ = plant(),
            f_50071_ = plant(), f_50070_ = plant(), f_50355_ = plant(), f_50356_ = plant(),
            f_50357_ = plant(), f_50358_ = plant(), f_271115_ = plant(), f_271445_ = plant(),
            f_50035_ = plant(), f_50360_ = plant(), f_50036_ = plant(), f_50034_ = plant(),
            f_50359_ = plant(), f_50037_ = plant(), f_50038_ = plant(), f_50575_ = plant(),
            f_50576_ = plant(), f_152548_ = plant(), f_152540_ = plant(), f_152541_ = plant(),
            f_152542_ = plant(), f_50092_ = plant(), f_50249_ = plant(), f_50250_ = plant(),
            f_50444_ = plant(), f_50685_ = plant(), f_50262_ = plant(), f_50571_ = plant(),
            f_50130_ = plant(), f_50128_ = plant();

    public static final Block AIR = new Block("air", new SoundType(), false);
    public static final Block STONE = new Block("stone", new SoundType(), true);
    public static final Block WOOL = new Block("white_wool", SoundType.f_56745_, true, BlockTags.f_215836_);
    public static final Block LEAVES = new Block("oak_leaves", SoundType.f_56758_, false, BlockTags.f_13035_);
    public static final Block GLASS = new Block("glass", SoundType.f_56744_, false, Tags.Blocks.GLASS);

    /**
     * Every block a helper makes carries its group's single name, so many of them print alike,
     * such as Block{minecraft:plant}; each of Minecraft's blocks prints its own registry id.
     */
    private static Block amethyst() {
        return new Block("amethyst_block", SoundType.f_154654_, true);
    }

    private static Block metal(boolean fullBlock) {
        return new Block(fullBlock ? "metal_block" : "metal_part", SoundType.f_56743_, fullBlock);
    }

    private static Block plant() {
        return new Block("plant", SoundType.f_56758_, false);
    }
}
