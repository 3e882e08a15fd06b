// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    protected Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        this.type = type;
        // Ignores blockState, unlike the game, which stores it as the entity's cached state.
        this.worldPosition = pos;
    }

    // The game marks the chunk for saving here; the stand-in's world is saved by hand.
    protected static void setChanged(Level level, BlockPos pos, BlockState state) {
    }

    public void setChanged() {
    }

    public BlockEntityType<?> getType() {
        return this.type;
    }

    public BlockPos getBlockPos() {
        return this.worldPosition;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    protected void loadAdditional(ValueInput input) {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    public final void loadWithComponents(ValueInput input) {
        this.loadAdditional(input);
    }

    public final void saveWithoutMetadata(ValueOutput output) {
        this.saveAdditional(output);
    }
}
