// Stand-in for Minecraft 26.1.
package net.minecraft.server.level;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final RecipeManager recipeManager = new RecipeManager();

    public RecipeManager recipeAccess() {
        return this.recipeManager;
    }
}
