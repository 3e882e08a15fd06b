// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.block.state;

import java.util.function.Function;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

// Block properties (hardness, sounds...) mean nothing to the stand-in's world, so they are not kept.
public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
    }

    /**
     * The constructor is ignored, whereas the game's codec uses it to build the block.
     */
    protected static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> constructor) {
        return new MapCodec<>();
    }

    public static class Properties {
        public static Properties of() {
            return new Properties();
        }

        public static Properties ofLegacyCopy(BlockBehaviour block) {
            return of();
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties setId(ResourceKey<Block> id) {
            return this;
        }
    }
}
