// Stand-in for the Fabric API.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class FabricCreativeModeTabOutput {
    private final List<ItemStack> displayItems;

    public FabricCreativeModeTabOutput(List<ItemStack> displayItems) {
        this.displayItems = displayItems;
    }

    // Right after the first stack of the given item, or at the end when the tab has none.
    public void insertAfter(ItemLike after, ItemLike item) {
        int index = 0;
        while (index < this.displayItems.size() && !this.displayItems.get(index).is(after.asItem())) {
            index++;
        }
        this.displayItems.add(Math.min(index + 1, this.displayItems.size()), new ItemStack(item));
    }
}
