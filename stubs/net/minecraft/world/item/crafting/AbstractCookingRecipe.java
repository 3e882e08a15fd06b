// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

public abstract class AbstractCookingRecipe {
    private final Item ingredient;
    private final ItemStackTemplate result;
    private final int cookingTime;

    protected AbstractCookingRecipe(Item ingredient, ItemStackTemplate result, int cookingTime) {
        this.ingredient = ingredient;
        this.result = result;
        this.cookingTime = cookingTime;
    }

    public boolean matches(SingleRecipeInput input, Level level) {
        // Accepts one item only; the game's ingredient may accept several.
        return input.item().is(this.ingredient);
    }

    public ItemStack assemble(SingleRecipeInput input) {
        return this.result.create();
    }

    public int cookingTime() {
        return this.cookingTime;
    }
}
