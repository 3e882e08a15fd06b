// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStackTemplate;

public class SmeltingRecipe extends AbstractCookingRecipe {
    public SmeltingRecipe(Item ingredient, ItemStackTemplate result, int cookingTime) {
        super(ingredient, result, cookingTime);
    }
}
