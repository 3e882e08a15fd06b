/*
 * A furnace menu with only an input slot and a result slot over a three-slot container, followed
 * by the player's inventory slots. Four synced data values come with it, and the last two give
 * cook progress. The client builds it with an empty container and data that the server's updates
 * fill. Shift-click moves stacks between the two machine slots and the inventory.
 */
package valnoro.furnaces.screen;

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

public class NetherrackFurnaceMenu extends AbstractContainerMenu {
    // Menu slots: 0 input, 1 result, then the player inventory. The furnace's fuel slot is not shown.
    private static final int MACHINE_SLOTS = 2;
    private final Container container;
    private final ContainerData data;

    public NetherrackFurnaceMenu(int containerId, Inventory inventory) {
        // Size 3 is needed so that container index 2, used by the result slot, exists on the
        // client.
        this(containerId, inventory, new SimpleContainer(3), new SimpleContainerData(4));
    }

    public NetherrackFurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ReinforcedFurnaces.NETHERRACK_FURNACE_MENU, containerId);
        this.container = container;
        this.data = data;
        this.addSlot(new Slot(container, 0, 56, 35));
        // Container index 2 becomes menu slot 1; container index 1 gets no slot.
        this.addSlot(new FurnaceResultSlot(inventory.player, container, 2, 116, 35));
        // Player slots start at menu index 2: the 27 main inventory slots, then the 9 hotbar
        // slots.
        this.addStandardInventorySlots(inventory, 8, 84);
        this.addDataSlots(data);
    }

    public float getCookProgress() {
        int total = this.data.get(3);
        // Progress is data 2 over data 3, capped at 1, and 0 while the total is 0; for example 24
        // of 50 ticks gives 0.48.
        return total == 0 ? 0.0F : Math.min(1.0F, (float) this.data.get(2) / total);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // From a machine slot the stack goes to the inventory, filled from its last slot backwards
        // so the hotbar comes first. From the inventory it may only go to the input, menu slot 0.
        boolean moved = index < MACHINE_SLOTS
            ? this.moveItemStackTo(stack, MACHINE_SLOTS, this.slots.size(), true)
            : this.moveItemStackTo(stack, 0, 1, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }

        // moveItemStackTo shrinks stack in place, so an emptied source is cleared and a partly
        // moved one is marked changed.
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Lets a result slot run its take handling for the moved items, such as recording the
        // recipe.
        slot.onTake(player, stack);
        // An empty return means nothing moved; otherwise the copy reports the stack as it was
        // before the move.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }
}
