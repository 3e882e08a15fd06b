/*
 * Runs a four-lane furnace in which each lane has its own input and output slot, while fuel is
 * taken from whichever of the four fuel slots first holds burnable fuel. On each server tick,
 * serverTick goes through the lanes in order. For each lane it counts burn time down, looks up a
 * smelting recipe, relights from fuel when needed, and advances cooking, using canBurn to check
 * that the output fits and burn to move the result. Per-lane timers live in four int arrays that
 * the menu reads and writes through dataAccess and that are saved under separate keys. setItem
 * restarts a lane when its input becomes a different item, and the block's LIT state follows
 * whether any lane still has burn time.
 */
package valnoro.furnaces.block.entity;

import valnoro.furnaces.ReinforcedFurnaces;
import valnoro.furnaces.screen.ReinforcedFurnaceMenu;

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
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ReinforcedFurnaceBlockEntity extends BaseContainerBlockEntity {
    /**
     * Slot layout: inputs are slots 0-3, fuel slots are 4-7 and outputs are 8-11, for 12 slots in
     * all. The synced data holds 16 values, four per lane.
     */
    public static final int LANE_COUNT = 4;
    public static final int INPUT_START = 0;
    public static final int FUEL_START = LANE_COUNT;
    public static final int OUTPUT_START = LANE_COUNT * 2;
    public static final int CONTAINER_SIZE = LANE_COUNT * 3;
    public static final int DATA_COUNT = LANE_COUNT * 4;

    private static final Component DEFAULT_NAME = Component.translatable("container.reinforced-furnaces.reinforced_furnace");

    private static final String LIT_TIMES_KEY = "lit_times";
    private static final String LIT_TOTAL_TIMES_KEY = "lit_total_times";
    private static final String COOKING_PROGRESS_KEY = "cooking_progress";
    private static final String COOKING_TOTAL_TIMES_KEY = "cooking_total_times";

    private final int[] litTimes = new int[LANE_COUNT];
    private final int[] litTotalTimes = new int[LANE_COUNT];
    private final int[] cookingProgress = new int[LANE_COUNT];
    private final int[] cookingTotalTimes = new int[LANE_COUNT];
    // Synced data layout: lit times, lit totals, cooking progress, cooking totals, one block of LANE_COUNT each.
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            // For example, index 9 fails the first two checks and passes this one's sibling below,
            // so it maps to cookingProgress[1].
            if (index < LANE_COUNT) {
                return litTimes[index];
            }

            if (index < LANE_COUNT * 2) {
                return litTotalTimes[index - LANE_COUNT];
            }

            if (index < LANE_COUNT * 3) {
                return cookingProgress[index - LANE_COUNT * 2];
            }

            return cookingTotalTimes[index - LANE_COUNT * 3];
        }

        @Override
        public void set(int index, int value) {
            if (index < LANE_COUNT) {
                litTimes[index] = value;
            } else if (index < LANE_COUNT * 2) {
                litTotalTimes[index - LANE_COUNT] = value;
            } else if (index < LANE_COUNT * 3) {
                cookingProgress[index - LANE_COUNT * 2] = value;
            } else {
                cookingTotalTimes[index - LANE_COUNT * 3] = value;
            }
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    private NonNullList<ItemStack> items = NonNullList.withSize(CONTAINER_SIZE, ItemStack.EMPTY);

    public ReinforcedFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(ReinforcedFurnaces.REINFORCED_FURNACE_BLOCK_ENTITY, pos, state);
    }

    public static void serverTick(
            ServerLevel level,
            BlockPos pos,
            BlockState state,
            ReinforcedFurnaceBlockEntity blockEntity
    ) {
        // LIT is read before the loop so the block state is rewritten only when lit-ness actually
        // flips.
        boolean wasLit = state.getValue(AbstractFurnaceBlock.LIT);
        boolean changed = false;

        for (int lane = 0; lane < LANE_COUNT; lane++) {
            // The timer counts down before the fuel check, so a lane whose timer reaches zero this
            // tick can relight in the same tick without a gap.
            if (blockEntity.litTimes[lane] > 0) {
                blockEntity.litTimes[lane]--;
            }

            ItemStack input = blockEntity.items.get(INPUT_START + lane);
            // An empty input skips the recipe lookup entirely and falls through to the
            // progress-decay branch.
            Optional<? extends RecipeHolder<? extends AbstractCookingRecipe>> recipe = input.isEmpty()
                    ? Optional.empty()
                    : level.recipeAccess().getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(input), level);

            if (recipe.isPresent() && blockEntity.canBurn(lane, recipe.get().value())) {
                // Fuel is consumed only when the lane has a recipe whose output fits. A lane
                // without valid work lets its timer run down and takes no new fuel.
                if (blockEntity.litTimes[lane] <= 0) {
                    // The search covers all four fuel slots, not just this lane's, so lanes share
                    // fuel and lower slots are used first.
                    int fuelSlot = blockEntity.findFuelSlot(level.fuelValues());

                    if (fuelSlot >= 0) {
                        // For example, a fuel with a normal burn duration of 1600 ticks gives this
                        // lane 6400 ticks.
                        int burnTime = getBurnDuration(level.fuelValues(), blockEntity.items.get(fuelSlot));
                        blockEntity.litTimes[lane] = burnTime;
                        // The full duration is stored beside the remaining time, so the menu data
                        // carries both values for the lane.
                        blockEntity.litTotalTimes[lane] = burnTime;
                        consumeFuel(blockEntity.items, fuelSlot);
                        changed = true;
                    }
                }

                if (blockEntity.litTimes[lane] > 0) {
                    // A total of zero means unset, either on a fresh lane or after setItem reset
                    // it, so it is filled from the recipe's cooking time.
                    if (blockEntity.cookingTotalTimes[lane] <= 0) {
                        blockEntity.cookingTotalTimes[lane] = recipe.get().value().cookingTime();
                    }

                    blockEntity.cookingProgress[lane]++;
                    // With a total of 200, progress reaches 200 on the 200th lit tick, resets to
                    // 0, and burn moves one result into the output.
                    if (blockEntity.cookingProgress[lane] >= blockEntity.cookingTotalTimes[lane]) {
                        blockEntity.cookingProgress[lane] = 0;
                        // The total is refreshed after each item, so the next item uses the
                        // current recipe's time.
                        blockEntity.cookingTotalTimes[lane] = recipe.get().value().cookingTime();
                        blockEntity.burn(lane, recipe.get().value());
                    }

                    changed = true;
                }
            } else if (blockEntity.cookingProgress[lane] > 0) {
                // Without a workable recipe or fuel, progress falls back by two per tick and is
                // clamped at zero: 5, then 3, then 1, then 0.
                blockEntity.cookingProgress[lane] = Math.max(0, blockEntity.cookingProgress[lane] - 2);
                changed = true;
            }
        }

        // Any lane with burn time keeps the block lit, even a lane that currently has nothing to
        // cook.
        boolean isLit = blockEntity.isAnyLaneLit();
        if (wasLit != isLit) {
            level.setBlock(pos, state.setValue(AbstractFurnaceBlock.LIT, isLit), Block.UPDATE_ALL);
            changed = true;
        }

        if (changed) {
            setChanged(level, pos, state);
        }
    }

    // Fuel lasts four times as long as its normal burn duration.
    private static int getBurnDuration(FuelValues fuelValues, ItemStack fuel) {
        // An empty stack counts as zero, which makes findFuelSlot skip empty slots.
        if (fuel.isEmpty()) {
            return 0;
        }

        return fuelValues.burnDuration(fuel) * 4;
    }

    private int findFuelSlot(FuelValues fuelValues) {
        // The scan covers slots FUEL_START (4) through OUTPUT_START - 1 (7). It returns -1 when no
        // slot holds fuel, and the caller then leaves the lane unlit.
        for (int slot = FUEL_START; slot < OUTPUT_START; slot++) {
            if (getBurnDuration(fuelValues, items.get(slot)) > 0) {
                return slot;
            }
        }

        return -1;
    }

    private static void consumeFuel(NonNullList<ItemStack> items, int fuelSlot) {
        ItemStack fuel = items.get(fuelSlot);
        // The remainder is read before shrinking, because once the last item is removed the stack
        // is empty and no longer reports its item.
        ItemStackTemplate remainderTemplate = fuel.getItem().getCraftingRemainder();
        ItemStack remainder = remainderTemplate == null ? ItemStack.EMPTY : remainderTemplate.create();
        fuel.shrink(1);

        // The remainder replaces the fuel only when the slot empties. A stack of one bucket-type
        // fuel therefore turns into its remainder item.
        if (fuel.isEmpty()) {
            items.set(fuelSlot, remainder);
        }
    }

    private boolean canBurn(int lane, AbstractCookingRecipe recipe) {
        // The recipe is assembled from the lane's input to get the real result count and
        // components for the fit check.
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

        // For example, 63 in the output plus a result of 1 gives 64 and fits a 64-item stack,
        // while 64 plus 1 does not.
        return output.getCount() + result.getCount() <= output.getMaxStackSize();
    }

    private void burn(int lane, AbstractCookingRecipe recipe) {
        ItemStack input = items.get(INPUT_START + lane);
        ItemStack result = recipe.assemble(new SingleRecipeInput(input));
        ItemStack output = items.get(OUTPUT_START + lane);

        // serverTick calls canBurn first, so the result is known to fit. An empty output takes a
        // copy, and a matching output grows by the result count.
        if (output.isEmpty()) {
            items.set(OUTPUT_START + lane, result.copy());
        } else if (ItemStack.isSameItemSameComponents(output, result)) {
            output.grow(result.getCount());
        }

        // Each completed cycle consumes exactly one input item.
        input.shrink(1);
    }

    private boolean isAnyLaneLit() {
        for (int litTime : litTimes) {
            if (litTime > 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected Component getDefaultName() {
        return DEFAULT_NAME;
    }

    @Override
    protected AbstractContainerMenu createMenu(int syncId, Inventory inventory) {
        // The menu receives this container and dataAccess, so it sees the same four timer arrays
        // that serverTick updates.
        return new ReinforcedFurnaceMenu(syncId, inventory, this, dataAccess);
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
        // Outputs reject placement, fuel slots accept fuels or an empty bucket, and input slots
        // accept any stack.
        if (slot >= OUTPUT_START) {
            return false;
        }

        if (slot >= FUEL_START) {
            // && binds tighter than ||, so a bucket is accepted even while level is null.
            return level != null && level.fuelValues().isFuel(stack) || stack.is(Items.BUCKET);
        }

        return true;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        ItemStack previousStack = items.get(slot);
        super.setItem(slot, stack);

        // Only input slots reset their lane, and only when the item or its components change. A
        // count change on the same item keeps its progress.
        if (slot >= INPUT_START && slot < FUEL_START && !ItemStack.isSameItemSameComponents(previousStack, stack)) {
            int lane = slot - INPUT_START;
            cookingProgress[lane] = 0;
            cookingTotalTimes[lane] = 0;
            setChanged();
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list ensures that any slot missing from the saved data loads as empty instead of
        // keeping old contents.
        items = NonNullList.withSize(CONTAINER_SIZE, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        loadIntArray(input, LIT_TIMES_KEY, litTimes);
        loadIntArray(input, LIT_TOTAL_TIMES_KEY, litTotalTimes);
        loadIntArray(input, COOKING_PROGRESS_KEY, cookingProgress);
        loadIntArray(input, COOKING_TOTAL_TIMES_KEY, cookingTotalTimes);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putIntArray(LIT_TIMES_KEY, litTimes);
        output.putIntArray(LIT_TOTAL_TIMES_KEY, litTotalTimes);
        output.putIntArray(COOKING_PROGRESS_KEY, cookingProgress);
        output.putIntArray(COOKING_TOTAL_TIMES_KEY, cookingTotalTimes);
    }

    private static void loadIntArray(ValueInput input, String key, int[] target) {
        // A missing key leaves the array unchanged. A shorter saved array fills only the leading
        // lanes, and a longer one is cut to the array's length.
        input.getIntArray(key).ifPresent(values -> {
            for (int i = 0; i < Math.min(values.length, target.length); i++) {
                target[i] = values[i];
            }
        });
    }
}
