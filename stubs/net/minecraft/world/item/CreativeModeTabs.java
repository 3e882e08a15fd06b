// Stand-in for Minecraft 26.1.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = register("functional_blocks", Items.FURNACE, Items.SMOKER);
    public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = register("natural_blocks", Items.NETHERRACK, Items.SAND);
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = register("building_blocks", Items.STONE, Items.COBBLESTONE, Items.NETHERRACK);

    public static void tryRebuildTabContents(FeatureFlagSet enabledFeatures, boolean hasPermissions) {
        // Rebuilds every tab on each call, unlike the game, which rebuilds only when the flags or
        // permission differ from the last build.
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(enabledFeatures, hasPermissions));
        }
    }

    private static ResourceKey<CreativeModeTab> register(String name, ItemLike... items) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, new CreativeModeTab.Builder()
            .title(Component.translatable("itemGroup." + name))
            .displayItems((parameters, output) -> {
                for (ItemLike item : items) {
                    output.accept(item);
                }
            })
            .build());
        return key;
    }
}
