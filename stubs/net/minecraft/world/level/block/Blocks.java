// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    /**
     * Each block here has default properties and no registry id, unlike the game's blocks.
     */
    public static final Block AIR = new Block(Properties.of());
    public static final Block NETHERRACK = new Block(Properties.of());
    public static final Block FURNACE = new Block(Properties.of());
    public static final Block LAVA = new Block(Properties.of());
}
