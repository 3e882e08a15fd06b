// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<SmeltingRecipe> SMELTING = new RecipeType<>() {
    };
}
