// Stand-in for Minecraft 26.1.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Map<DataComponentType<?>, Object> components;
    private final String descriptionId;
    private final int maxStackSize;
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        Identifier id = properties.id.identifier();
        // The game also turns each '/' in the path into '.'; this stub keeps it, so the path a/b
        // in namespace ns gives item.ns.a/b.
        this.descriptionId = properties.descriptionPrefix + "." + id.namespace() + "." + id.path();
        this.maxStackSize = properties.maxStackSize;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.components = properties.components;
    }

    public ItemStackTemplate getCraftingRemainder() {
        return this.craftingRemainingItem == null ? null : new ItemStackTemplate(this.craftingRemainingItem, 1);
    }

    public int getDefaultMaxStackSize() {
        return this.maxStackSize;
    }

    public Component getName() {
        return Component.translatable(this.descriptionId);
    }

    @Override
    public Item asItem() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();
        private ResourceKey<Item> id;
        private String descriptionPrefix = "item";
        private int maxStackSize = 64;
        private Item craftingRemainingItem;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.descriptionPrefix = "block";
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties craftRemainder(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }

        public Properties food(FoodProperties food) {
            // Only the food component is set; the game's food() also adds a default consumable
            // component.
            this.components.put(DataComponents.FOOD, food);
            return this;
        }
    }
}
