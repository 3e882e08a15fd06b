/*
 * Runs a nine-lane furnace with one input and one output slot per lane and no fuel. Lanes cook
 * only while the furnace is powered, which is when the permanentBurning flag is set or
 * ReinforcedNetherrackFurnaceBlock.hasLavaBelow returns true for this position. On each server
 * tick, serverTick cooks every powered lane at a quarter of the recipe's cooking time, using
 * canBurn to check that the output fits and burn to move the result. Progress and totals are
 * shared with the menu through dataAccess and saved with the flag. setItem restarts a lane when
 * its input changes, and LIT mirrors the powered state.
 */
package valnoro.furnaces.block.entity;

import valnoro.furnaces.ReinforcedFurnaces;
import valnoro.furnaces.block.ReinforcedNetherrackFurnaceBlock;
import valnoro.furnaces.screen.ReinforcedNetherrackFurnaceMenu;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ReinforcedNetherrackFurnaceBlockEntity extends BaseContainerBlockEntity {
    /**
     * Slot layout: inputs are slots 0-8 and outputs are 9-17. The synced data holds 18 values:
     * nine progress values, then nine totals.
     */
    public static final int LANE_COUNT = 9;
    public static final int INPUT_START = 0;
    public static final int OUTPUT_START = LANE_COUNT;
    public static final int CONTAINER_SIZE = LANE_COUNT * 2;
    public static final int DATA_COUNT = LANE_COUNT * 2;

    private static final int SPEED_MULTIPLIER = 4;

    private static final Component DEFAULT_NAME = Component.translatable("container.reinforced-furnaces.reinforced_netherrack_furnace");

    private static final String PERMANENT_BURNING_KEY = "permanent_burning";
    private static final String COOKING_PROGRESS_KEY = "cooking_progress";
    private static final String COOKING_TOTAL_TIMES_KEY = "cooking_total_times";

    private final int[] cookingProgress = new int[LANE_COUNT];
    private final int[] cookingTotalTimes = new int[LANE_COUNT];
    // Synced data layout: cooking progress, then cooking totals, one block of LANE_COUNT each.
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            // For example, index 11 is not below 9, so it reads cookingTotalTimes[2].
            if (index < LANE_COUNT) {
                return cookingProgress[index];
            }

            return cookingTotalTimes[index - LANE_COUNT];
        }

        @Override
        public void set(int index, int value) {
            if (index < LANE_COUNT) {
                cookingProgress[index] = value;
            } else {
                cookingTotalTimes[index - LANE_COUNT] = value;
            }
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    private NonNullList<ItemStack> items = NonNullList.withSize(CONTAINER_SIZE, ItemStack.EMPTY);
    private boolean permanentBurning;

    public ReinforcedNetherrackFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(ReinforcedFurnaces.REINFORCED_NETHERRACK_FURNACE_BLOCK_ENTITY, pos, state);
    }

    public static void serverTick(
            ServerLevel level,
            BlockPos pos,
            BlockState state,
            ReinforcedNetherrackFurnaceBlockEntity blockEntity
    ) {
        // Power is computed once per tick and applies to every lane alike.
        boolean powered = blockEntity.permanentBurning || ReinforcedNetherrackFurnaceBlock.hasLavaBelow(level, pos);
        boolean wasLit = state.getValue(AbstractFurnaceBlock.LIT);
        boolean changed = false;

        for (int lane = 0; lane < LANE_COUNT; lane++) {
            ItemStack input = blockEntity.items.get(INPUT_START + lane);
            Optional<? extends RecipeHolder<? extends AbstractCookingRecipe>> recipe = input.isEmpty()
                    ? Optional.empty()
                    : level.recipeAccess().getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(input), level);

            // When the furnace is unpowered, every lane with progress falls into the decay branch
            // below.
            if (powered && recipe.isPresent() && blockEntity.canBurn(lane, recipe.get().value())) {
                // Zero marks an unset total, either on a fresh lane or after setItem reset it.
                if (blockEntity.cookingTotalTimes[lane] <= 0) {
                    blockEntity.cookingTotalTimes[lane] = getFastCookingTime(recipe.get().value());
                }

                blockEntity.cookingProgress[lane]++;
                // For a recipe with a cooking time of 200, the total is 50, so one item finishes
                // every 50 powered ticks.
                if (blockEntity.cookingProgress[lane] >= blockEntity.cookingTotalTimes[lane]) {
                    blockEntity.cookingProgress[lane] = 0;
                    blockEntity.cookingTotalTimes[lane] = getFastCookingTime(recipe.get().value());
                    blockEntity.burn(lane, recipe.get().value());
                }

                changed = true;
            } else if (blockEntity.cookingProgress[lane] > 0) {
                // Progress drops by two per tick and is clamped at zero, so 3 becomes 1 and then
                // 0.
                blockEntity.cookingProgress[lane] = Math.max(0, blockEntity.cookingProgress[lane] - 2);
                changed = true;
            }
        }

        // LIT follows power alone, so the block shows lit over lava even with empty inputs.
        if (wasLit != powered) {
            level.setBlock(pos, state.setValue(AbstractFurnaceBlock.LIT, powered), Block.UPDATE_ALL);
            changed = true;
        }

        if (changed) {
            setChanged(level, pos, state);
        }
    }

    private static int getFastCookingTime(AbstractCookingRecipe recipe) {
        // This uses integer division: 200 / 4 gives 50, and 3 / 4 gives 0, which is raised to 1 so
        // every item takes at least one tick.
        return Math.max(1, recipe.cookingTime() / SPEED_MULTIPLIER);
    }

    public void setPermanentBurning(boolean permanentBurning) {
        // Setting the same value again returns early, so the block entity is marked for saving
        // only on a real change.
        if (this.permanentBurning == permanentBurning) {
            return;
        }

        this.permanentBurning = permanentBurning;
        setChanged();
    }

    private boolean canBurn(int lane, AbstractCookingRecipe recipe) {
        ItemStack result = recipe.assemble(new SingleRecipeInput(items.get(INPUT_START + lane)));
        if (result.isEmpty()) {
            return false;
        }

        ItemStack output = items.get(OUTPUT_START + lane);
        if (output.isEmpty()) {
            return true;
        }

        if (!ItemStack.isSameItemSameComponents(output, result)) {
            return false;
        }

        // The check allows the result only while the combined count stays within the output's
        // stack limit.
        return output.getCount() + result.getCount() <= output.getMaxStackSize();
    }

    private void burn(int lane, AbstractCookingRecipe recipe) {
        ItemStack input = items.get(INPUT_START + lane);
        ItemStack result = recipe.assemble(new SingleRecipeInput(input));
        ItemStack output = items.get(OUTPUT_START + lane);

        if (output.isEmpty()) {
            items.set(OUTPUT_START + lane, result.copy());
        } else if (ItemStack.isSameItemSameComponents(output, result)) {
            output.grow(result.getCount());
        }

        // Each completed cycle consumes one input item.
        input.shrink(1);
    }

    @Override
    protected Component getDefaultName() {
        return DEFAULT_NAME;
    }

    @Override
    protected AbstractContainerMenu createMenu(int syncId, Inventory inventory) {
        // The menu receives this container and dataAccess, so it reads and writes the same
        // progress arrays.
        return new ReinforcedNetherrackFurnaceMenu(syncId, inventory, this, dataAccess);
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public int getContainerSize() {
        return CONTAINER_SIZE;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Only input slots accept placement, and output slots reject everything.
        return slot < OUTPUT_START;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        ItemStack previousStack = items.get(slot);
        super.setItem(slot, stack);

        // The lane resets only when an input slot receives a different item or different
        // components, so the next tick recomputes the total.
        if (slot >= INPUT_START && slot < OUTPUT_START && !ItemStack.isSameItemSameComponents(previousStack, stack)) {
            int lane = slot - INPUT_START;
            cookingProgress[lane] = 0;
            cookingTotalTimes[lane] = 0;
            setChanged();
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list ensures that any slot missing from the saved data loads as empty.
        items = NonNullList.withSize(CONTAINER_SIZE, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        // An older save without the key loads as not permanently burning.
        permanentBurning = input.getBooleanOr(PERMANENT_BURNING_KEY, false);
        loadIntArray(input, COOKING_PROGRESS_KEY, cookingProgress);
        loadIntArray(input, COOKING_TOTAL_TIMES_KEY, cookingTotalTimes);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putBoolean(PERMANENT_BURNING_KEY, permanentBurning);
        output.putIntArray(COOKING_PROGRESS_KEY, cookingProgress);
        output.putIntArray(COOKING_TOTAL_TIMES_KEY, cookingTotalTimes);
    }

    private static void loadIntArray(ValueInput input, String key, int[] target) {
        // A missing key leaves the array unchanged, and a length mismatch copies only the
        // overlapping lanes.
        input.getIntArray(key).ifPresent(values -> {
            for (int i = 0; i < Math.min(values.length, target.length); i++) {
                target[i] = values[i];
            }
        });
    }
}
