// Stand-in for Minecraft 26.1.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final FuelValues fuelValues = FuelValues.vanillaBurnTimes();

    public BlockState getBlockState(BlockPos pos) {
        return this.blockStates.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    // A new block drops the old block entity and brings its own; a new state of the same block keeps it.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Ignores flags and always returns true; the game uses flags for neighbour updates and
        // client sync, and returns false when nothing changes.
        BlockState previous = this.getBlockState(pos);
        this.blockStates.put(pos, state);
        if (!previous.is(state.getBlock())) {
            this.blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
                blockEntity.setLevel(this);
                this.blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return this.blockEntities.get(pos);
    }

    public FuelValues fuelValues() {
        return this.fuelValues;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity blockEntity : List.copyOf(this.blockEntities.values())) {
            BlockState state = this.getBlockState(blockEntity.getBlockPos());
            BlockEntityType type = blockEntity.getType();
            BlockEntityTicker ticker = type.isValid(state) ? ((EntityBlock) state.getBlock()).getTicker(this, state, type) : null;
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }
}
