// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FuelValues {
    private final Map<Item, Integer> values;

    private FuelValues(Map<Item, Integer> values) {
        this.values = values;
    }

    public static FuelValues vanillaBurnTimes() {
        // Lists two fuels only; the game's table covers many more items.
        return new FuelValues(Map.of(Items.LAVA_BUCKET, 20000, Items.COAL, 1600));
    }

    public boolean isFuel(ItemStack stack) {
        return this.values.containsKey(stack.getItem());
    }

    public int burnDuration(ItemStack stack) {
        return this.values.getOrDefault(stack.getItem(), 0);
    }
}
