// Stand-in for Minecraft 26.1.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    void setChanged();

    boolean stillValid(Player player);

    default ItemStack removeItem(int slot, int amount) {
        ItemStack removed = this.getItem(slot).split(amount);
        this.setChanged();
        return removed;
    }

    default boolean canPlaceItem(int slot, ItemStack stack) {
        return true;
    }
}
