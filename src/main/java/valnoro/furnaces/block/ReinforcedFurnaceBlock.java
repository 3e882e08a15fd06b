/*
 * Defines a furnace block backed by a ReinforcedFurnaceBlockEntity made from the mod's registered
 * type. A ServerLevel gets a ticker that forwards each tick to that entity's static serverTick,
 * the client gets none, and using the block opens its entity as the player's menu.
 */
package valnoro.furnaces.block;

import valnoro.furnaces.ReinforcedFurnaces;
import valnoro.furnaces.block.entity.ReinforcedFurnaceBlockEntity;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ReinforcedFurnaceBlock extends AbstractFurnaceBlock {
    public static final MapCodec<ReinforcedFurnaceBlock> CODEC = simpleCodec(ReinforcedFurnaceBlock::new);

    public ReinforcedFurnaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<ReinforcedFurnaceBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return ReinforcedFurnaces.REINFORCED_FURNACE_BLOCK_ENTITY.create(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Null on the client, and null from createTickerHelper when type is not the reinforced
        // furnace type, so only that entity is ticked and only on the server.
        return level instanceof ServerLevel serverLevel
            ? createTickerHelper(type, ReinforcedFurnaces.REINFORCED_FURNACE_BLOCK_ENTITY,
                (tickLevel, pos, tickState, blockEntity) -> ReinforcedFurnaceBlockEntity.serverTick(serverLevel, pos, tickState, blockEntity))
            : null;
    }

    @Override
    protected void openContainer(Level level, BlockPos pos, Player player) {
        // A missing block entity or one of another type leaves the click without effect.
        if (level.getBlockEntity(pos) instanceof ReinforcedFurnaceBlockEntity blockEntity) {
            player.openMenu(blockEntity);
        }
    }
}
