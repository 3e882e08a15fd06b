// Stand-in for Minecraft 26.1.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ContainerHelper {
    private static final String ITEMS_KEY = "Items";

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        output.store(ITEMS_KEY, items.stream().map(ItemStack::copy).toList());
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        input.<List<ItemStack>>read(ITEMS_KEY).ifPresent(saved -> {
            for (int slot = 0; slot < Math.min(saved.size(), items.size()); slot++) {
                items.set(slot, saved.get(slot).copy());
            }
        });
    }
}
