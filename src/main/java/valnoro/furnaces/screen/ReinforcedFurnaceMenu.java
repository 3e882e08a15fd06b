/*
 * A menu for a multi-lane furnace whose container holds input, fuel and output slots in that
 * order. They are added one-to-one as menu slots, followed by the player's inventory, and each
 * group is drawn as a grid two slots wide. Four runs of synced data, each LANE_COUNT long, feed
 * the lit and cook bars: lit time, lit duration, cook progress and cook total. Shift-click sorts
 * fuel into the fuel slots before the inputs.
 */
package valnoro.furnaces.screen;

import static valnoro.furnaces.block.entity.ReinforcedFurnaceBlockEntity.CONTAINER_SIZE;
import static valnoro.furnaces.block.entity.ReinforcedFurnaceBlockEntity.DATA_COUNT;
import static valnoro.furnaces.block.entity.ReinforcedFurnaceBlockEntity.FUEL_START;
import static valnoro.furnaces.block.entity.ReinforcedFurnaceBlockEntity.INPUT_START;
import static valnoro.furnaces.block.entity.ReinforcedFurnaceBlockEntity.LANE_COUNT;
import static valnoro.furnaces.block.entity.ReinforcedFurnaceBlockEntity.OUTPUT_START;

import valnoro.furnaces.ReinforcedFurnaces;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.FurnaceResultSlot;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ReinforcedFurnaceMenu extends AbstractContainerMenu {
    // Menu slots match the furnace's: inputs, fuels, outputs, then the player inventory.
    private final Container container;
    private final ContainerData data;

    public ReinforcedFurnaceMenu(int containerId, Inventory inventory) {
        // Client side: an empty container and data of the block entity's sizes, filled by the
        // server's syncing.
        this(containerId, inventory, new SimpleContainer(CONTAINER_SIZE), new SimpleContainerData(DATA_COUNT));
    }

    public ReinforcedFurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ReinforcedFurnaces.REINFORCED_FURNACE_MENU, containerId);
        this.container = container;
        this.data = data;
        // Menu slot n uses container slot n, so menu and container indices agree for the machine
        // part.
        for (int slot = 0; slot < CONTAINER_SIZE; slot++) {
            // Position within its group is column slot % LANE_COUNT % 2 and row slot % LANE_COUNT
            // / 2, 18 pixels apart. With four lanes, slot 7 is group index 3, giving x 18 and y
            // 18, so it is drawn at (44, 100) among the fuel slots.
            int x = slot % LANE_COUNT % 2 * 18;
            int y = slot % LANE_COUNT / 2 * 18;
            if (slot < FUEL_START) {
                this.addSlot(new Slot(container, slot, 26 + x, 25 + y));
            } else if (slot < OUTPUT_START) {
                // Fuel slots defer to the container's canPlaceItem, so the fuel rule lives in the
                // block entity alone.
                this.addSlot(new Slot(container, slot, 26 + x, 82 + y) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return container.canPlaceItem(this.getContainerSlot(), stack);
                    }
                });
            } else {
                // Result slots take no placed items and give a player who takes from them the
                // furnace's take handling.
                this.addSlot(new FurnaceResultSlot(inventory.player, container, slot, 116 + x, 25 + y));
            }
        }
        // y 140 puts the inventory below the fuel grid, which starts at y 82.
        this.addStandardInventorySlots(inventory, 8, 140);
        this.addDataSlots(data);
    }

    public float getCookProgress(int lane) {
        // Cook progress of a lane reads the third and fourth runs of LANE_COUNT values: cook time
        // over cook total.
        return progress(this.data.get(LANE_COUNT * 2 + lane), this.data.get(LANE_COUNT * 3 + lane));
    }

    public float getLitProgress(int lane) {
        // Lit progress reads the first two runs: the burn time left over the burn duration of the
        // current fuel.
        return progress(this.data.get(lane), this.data.get(LANE_COUNT + lane));
    }

    private static float progress(int value, int total) {
        // Capped at 1, and 0 while the total is 0, so a lane that has not started, or data not yet
        // synced, draws nothing.
        return total == 0 ? 0.0F : Math.min(1.0F, (float) value / total);
    }

    // From the inventory, fuel goes to the fuel slots and the rest to the inputs.
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // From the machine, stacks go to the inventory from its end backwards. From the inventory
        // the fuel slots are tried first, and slots whose mayPlace refuses the item are skipped,
        // so non-fuel falls through to the inputs. The inputs are tried only if nothing at all
        // fitted the fuel slots, so a fuel stack that partly fills them keeps its rest.
        boolean moved = index < CONTAINER_SIZE
            ? this.moveItemStackTo(stack, CONTAINER_SIZE, this.slots.size(), true)
            : this.moveItemStackTo(stack, FUEL_START, OUTPUT_START, false)
                || this.moveItemStackTo(stack, INPUT_START, FUEL_START, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }

        // The moves shrank the stack in place, so clear an emptied slot or mark a partly moved one
        // changed.
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }
}
