// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity.player;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeHolder;

public class Player {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    public final Set<RecipeHolder<?>> knownRecipes = new HashSet<>();
    private int containerCounter;

    public Inventory getInventory() {
        return this.inventory;
    }

    public void openMenu(MenuProvider provider) {
        this.containerCounter = this.containerCounter % 100 + 1;
        // The game's server player first closes a menu that is already open and keeps it when
        // createMenu gives null; here it is just replaced.
        this.containerMenu = provider.createMenu(this.containerCounter, this.inventory, this);
    }
}
