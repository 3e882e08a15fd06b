/*
 * A menu for a lava-heated multi-lane furnace with no fuel slots. It adds LANE_COUNT input slots,
 * then LANE_COUNT output slots, each drawn in a grid three wide, then the player's inventory.
 * Synced data holds two runs per lane, cook time then cook total, which getCookProgress reads.
 * Shift-click moves stacks between the machine and the inventory.
 */
package valnoro.furnaces.screen;

import static valnoro.furnaces.block.entity.ReinforcedNetherrackFurnaceBlockEntity.CONTAINER_SIZE;
import static valnoro.furnaces.block.entity.ReinforcedNetherrackFurnaceBlockEntity.DATA_COUNT;
import static valnoro.furnaces.block.entity.ReinforcedNetherrackFurnaceBlockEntity.INPUT_START;
import static valnoro.furnaces.block.entity.ReinforcedNetherrackFurnaceBlockEntity.LANE_COUNT;
import static valnoro.furnaces.block.entity.ReinforcedNetherrackFurnaceBlockEntity.OUTPUT_START;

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

public class ReinforcedNetherrackFurnaceMenu extends AbstractContainerMenu {
    // Menu slots match the furnace's: inputs, outputs, then the player inventory.
    private final Container container;
    private final ContainerData data;

    public ReinforcedNetherrackFurnaceMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(CONTAINER_SIZE), new SimpleContainerData(DATA_COUNT));
    }

    public ReinforcedNetherrackFurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ReinforcedFurnaces.REINFORCED_NETHERRACK_FURNACE_MENU, containerId);
        this.container = container;
        this.data = data;
        for (int lane = 0; lane < LANE_COUNT; lane++) {
            // Lane n goes to column n % 3 and row n / 3, 18 pixels apart; lane 4, for example,
            // sits at (36, 43).
            this.addSlot(new Slot(container, INPUT_START + lane, 18 + lane % 3 * 18, 25 + lane / 3 * 18));
        }
        for (int lane = 0; lane < LANE_COUNT; lane++) {
            // Outputs mirror the input grid 90 pixels further right; lane 4's output is at (126,
            // 43).
            this.addSlot(new FurnaceResultSlot(inventory.player, container, OUTPUT_START + lane, 108 + lane % 3 * 18, 25 + lane / 3 * 18));
        }
        // Player slots follow the 2 * LANE_COUNT machine slots.
        this.addStandardInventorySlots(inventory, 8, 140);
        this.addDataSlots(data);
    }

    public float getCookProgress(int lane) {
        // Data holds the cook time at lane and the cook total at LANE_COUNT + lane; for example 24
        // of 50 gives 0.48, and a zero total gives 0.
        int total = this.data.get(LANE_COUNT + lane);
        return total == 0 ? 0.0F : Math.min(1.0F, (float) this.data.get(lane) / total);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // The first CONTAINER_SIZE menu slots count as the machine's, and INPUT_START to
        // OUTPUT_START is used as a menu range. Both hold only while the container has exactly the
        // slots added here, inputs first from index 0. From the inventory, items go to the input
        // slots only.
        boolean moved = index < CONTAINER_SIZE
            ? this.moveItemStackTo(stack, CONTAINER_SIZE, this.slots.size(), true)
            : this.moveItemStackTo(stack, INPUT_START, OUTPUT_START, false);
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
        // Lets an output slot run its take handling for the moved items.
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }
}
