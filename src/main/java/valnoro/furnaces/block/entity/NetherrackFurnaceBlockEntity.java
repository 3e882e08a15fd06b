/*
 * Runs a fuel-free smelter that cooks only while its permanentBurning flag is set, takes a quarter
 * of the recipe time, and turns food into bone meal. serverTick drives it: it may call ignite when
 * lava is below, looks up a smelting recipe for slot 0, advances or decays its own progress
 * counters, and keeps the block's LIT state equal to the flag. setItem resets the counters when
 * the input changes, and the ContainerData exposes them to the menu.
 */
package valnoro.furnaces.block.entity;

import valnoro.furnaces.ReinforcedFurnaces;
import valnoro.furnaces.block.NetherrackFurnaceBlock;
import valnoro.furnaces.screen.NetherrackFurnaceMenu;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class NetherrackFurnaceBlockEntity extends AbstractFurnaceBlockEntity {
    private static final Component DEFAULT_NAME = Component.translatable("container.furnace");
    private static final String PERMANENT_BURNING_KEY = "permanent_burning";
    private static final String COOKING_PROGRESS_KEY = "netherrack_cooking_progress";
    private static final String COOKING_TOTAL_TIME_KEY = "netherrack_cooking_total_time";
    private static final int SPEED_MULTIPLIER = 4;
    private boolean permanentBurning;
    /**
     * Counts up to cookingTotalTime; a total of 0 means it is not yet computed for the current
     * input.
     */
    private int cookingProgress;
    private int cookingTotalTime;

    /**
     * Index 0 reads 2 while burning and 0 otherwise, against a fixed 2 at index 1, so that ratio
     * is either full or empty. Writes reach only the counters at indices 2 and 3.
     */
    private final ContainerData netherrackDataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> permanentBurning ? 2 : 0;
                case 1 -> 2;
                case 2 -> cookingProgress;
                case 3 -> cookingTotalTime;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            if (index == 2) {
                cookingProgress = value;
            } else if (index == 3) {
                cookingTotalTime = value;
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    };

    public NetherrackFurnaceBlockEntity(BlockPos pos, BlockState blockState) {
        super(ReinforcedFurnaces.NETHERRACK_FURNACE_BLOCK_ENTITY, pos, blockState, RecipeType.SMELTING);
    }

    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, NetherrackFurnaceBlockEntity blockEntity) {
        // Only checked while not burning; what ignite changes is left to NetherrackFurnaceBlock.
        if (!blockEntity.permanentBurning && NetherrackFurnaceBlock.hasLavaBelow(level, pos)) {
            NetherrackFurnaceBlock.ignite(level, pos, state);
        }

        boolean wasLit = state.getValue(AbstractFurnaceBlock.LIT);
        boolean changed = false;
        ItemStack input = blockEntity.getItem(0);
        // An empty input skips the lookup and counts as no recipe.
        Optional<? extends RecipeHolder<? extends AbstractCookingRecipe>> recipe = input.isEmpty()
            ? Optional.empty()
            : level.recipeAccess().getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(input), level);

        if (blockEntity.permanentBurning && recipe.isPresent() && blockEntity.canBurn(recipe.get().value())) {
            // A zero total, left by setItem or by a new entity, is filled in on the first tick
            // that can cook.
            if (blockEntity.cookingTotalTime <= 0) {
                blockEntity.cookingTotalTime = getFastCookingTime(recipe.get().value());
            }

            // With a 200-tick recipe the total is 50, and on the 50th tick progress resets, the
            // total is recomputed and one item is smelted.
            blockEntity.cookingProgress++;
            if (blockEntity.cookingProgress >= blockEntity.cookingTotalTime) {
                blockEntity.cookingProgress = 0;
                blockEntity.cookingTotalTime = getFastCookingTime(recipe.get().value());
                blockEntity.burn(recipe.get());
            }
            changed = true;
        } else if (blockEntity.cookingProgress > 0) {
            blockEntity.cookingProgress = Math.max(0, blockEntity.cookingProgress - 2);
            changed = true;
        }

        // LIT follows the flag alone, with no fuel logic.
        if (wasLit != blockEntity.permanentBurning) {
            level.setBlock(pos, state.setValue(AbstractFurnaceBlock.LIT, blockEntity.permanentBurning), Block.UPDATE_ALL);
            changed = true;
        }

        if (changed) {
            setChanged(level, pos, state);
        }
    }

    public void setPermanentBurning(boolean permanentBurning) {
        // An unchanged value returns without marking the entity dirty; LIT catches up on the next
        // tick.
        if (this.permanentBurning == permanentBurning) {
            return;
        }

        this.permanentBurning = permanentBurning;
        this.setChanged();
    }

    private static int getFastCookingTime(AbstractCookingRecipe recipe) {
        // Integer division floored at 1: 200 gives 50, and 3 gives 0, which becomes 1.
        return Math.max(1, recipe.cookingTime() / SPEED_MULTIPLIER);
    }

    /**
     * Output slot 2 takes the result if it is empty, or if it holds the same item and components
     * with room: 63 plus 1 fits a stack of 64, while 64 plus 1 does not.
     */
    private boolean canBurn(AbstractCookingRecipe recipe) {
        ItemStack result = getCookingResult(recipe);
        if (result.isEmpty()) {
            return false;
        }

        ItemStack output = this.getItem(2);
        if (output.isEmpty()) {
            return true;
        }

        if (!ItemStack.isSameItemSameComponents(output, result)) {
            return false;
        }

        return output.getCount() + result.getCount() <= output.getMaxStackSize();
    }

    /**
     * Runs only after canBurn passed, so the output is either empty and gets a copy, or matching
     * and grows. One input item is consumed, then the recipe is recorded.
     */
    private void burn(RecipeHolder<? extends AbstractCookingRecipe> recipe) {
        ItemStack input = this.getItem(0);
        ItemStack result = getCookingResult(recipe.value());
        ItemStack output = this.getItem(2);

        if (output.isEmpty()) {
            this.setItem(2, result.copy());
        } else if (ItemStack.isSameItemSameComponents(output, result)) {
            output.grow(result.getCount());
        }

        input.shrink(1);
        this.setRecipeUsed(recipe);
    }

    // Food is burnt down to bone meal instead of its regular smelting result.
    private ItemStack getCookingResult(AbstractCookingRecipe recipe) {
        ItemStack input = this.getItem(0);
        // Food is only reached after serverTick has found a smelting recipe for it, so food
        // without one is never processed.
        if (input.get(DataComponents.FOOD) != null) {
            return new ItemStack(Items.BONE_MEAL);
        }
        return recipe.assemble(new SingleRecipeInput(input));
    }

    @Override
    protected Component getDefaultName() {
        return DEFAULT_NAME;
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new NetherrackFurnaceMenu(containerId, inventory, this, netherrackDataAccess);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Slot 1 is the base furnace's fuel slot, and it refuses every stack here.
        if (slot == 1) {
            return false;
        }
        return super.canPlaceItem(slot, stack);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Read before super.setItem replaces the slot, so the comparison sees the old stack.
        ItemStack previousStack = this.getItem(slot);
        super.setItem(slot, stack);
        // Only a different item or different components restart cooking; topping up the same stack
        // keeps progress.
        if (slot == 0 && !ItemStack.isSameItemSameComponents(previousStack, stack)) {
            this.cookingProgress = 0;
            this.cookingTotalTime = 0;
            this.setChanged();
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Missing keys load as not burning, with zero counters.
        this.permanentBurning = input.getBooleanOr(PERMANENT_BURNING_KEY, false);
        this.cookingProgress = input.getIntOr(COOKING_PROGRESS_KEY, 0);
        this.cookingTotalTime = input.getIntOr(COOKING_TOTAL_TIME_KEY, 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putBoolean(PERMANENT_BURNING_KEY, this.permanentBurning);
        output.putInt(COOKING_PROGRESS_KEY, this.cookingProgress);
        output.putInt(COOKING_TOTAL_TIME_KEY, this.cookingTotalTime);
    }
}
