/*
 * Defines a furnace block backed by a NetherrackFurnaceBlockEntity made from the mod's registered
 * type. A ServerLevel gets a ticker that forwards each tick to that entity's static serverTick,
 * the client gets none, and using the block opens the entity as a menu. Two static helpers act on
 * a position: one tests for lava below, the other sets the entity there to burn permanently.
 */
package valnoro.furnaces.block;

import valnoro.furnaces.ReinforcedFurnaces;
import valnoro.furnaces.block.entity.NetherrackFurnaceBlockEntity;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class NetherrackFurnaceBlock extends AbstractFurnaceBlock {
    public static final MapCodec<NetherrackFurnaceBlock> CODEC = simpleCodec(NetherrackFurnaceBlock::new);

    public NetherrackFurnaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<NetherrackFurnaceBlock> codec() {
        return CODEC;
    }

    public static boolean hasLavaBelow(Level level, BlockPos pos) {
        // Checks only the block one step down; flowing and source lava are both Blocks.LAVA, so
        // either counts.
        return level.getBlockState(pos.below()).is(Blocks.LAVA);
    }

    // Lava lights the furnace for good: it keeps burning after the lava is gone.
    public static void ignite(Level level, BlockPos pos, BlockState state) {
        // A missing entity or one of another type is ignored, and state is not used.
        if (level.getBlockEntity(pos) instanceof NetherrackFurnaceBlockEntity blockEntity) {
            blockEntity.setPermanentBurning(true);
        }
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return ReinforcedFurnaces.NETHERRACK_FURNACE_BLOCK_ENTITY.create(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The lambda passes the captured serverLevel, not its own level argument;
        // createTickerHelper gives null for any other entity type.
        return level instanceof ServerLevel serverLevel
            ? createTickerHelper(type, ReinforcedFurnaces.NETHERRACK_FURNACE_BLOCK_ENTITY,
                (tickLevel, pos, tickState, blockEntity) -> NetherrackFurnaceBlockEntity.serverTick(serverLevel, pos, tickState, blockEntity))
            : null;
    }

    @Override
    protected void openContainer(Level level, BlockPos pos, Player player) {
        if (level.getBlockEntity(pos) instanceof NetherrackFurnaceBlockEntity blockEntity) {
            player.openMenu(blockEntity);
        }
    }
}
