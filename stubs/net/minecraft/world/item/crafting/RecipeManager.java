// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class RecipeManager {
    /**
     * Holds three built-in smelting recipes and returns empty for other types; the game loads
     * recipes from data packs.
     */
    private final List<RecipeHolder<SmeltingRecipe>> smeltingRecipes = List.of(
        smelting("iron_ingot_from_smelting_raw_iron", Items.RAW_IRON, Items.IRON_INGOT),
        smelting("cooked_beef", Items.BEEF, Items.COOKED_BEEF),
        smelting("stone", Items.COBBLESTONE, Items.STONE)
    );

    @SuppressWarnings("unchecked")
    public <T> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, SingleRecipeInput input, Level level) {
        if (type != RecipeType.SMELTING) {
            return Optional.empty();
        }
        return this.smeltingRecipes.stream()
            .filter(recipe -> recipe.value().matches(input, level))
            .findFirst()
            .map(recipe -> (RecipeHolder<T>) recipe);
    }

    private static RecipeHolder<SmeltingRecipe> smelting(String name, Item ingredient, Item result) {
        return new RecipeHolder<>(Identifier.withDefaultNamespace(name), new SmeltingRecipe(ingredient, new ItemStackTemplate(result, 1), 200));
    }
}
