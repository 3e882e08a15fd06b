/*
 * Registers the mod's content as the class loads: four blocks, each with a block item under the
 * same id, a block entity type and a menu type for each of the three furnaces, and a creative tab
 * listing all four blocks. Static fields initialize in declaration order, so each block must exist
 * before the block entity type or tab that reads it. onInitialize only places the blocks into
 * vanilla creative tabs and logs, because creating the initializer instance has already run every
 * registration.
 */
package valnoro.furnaces;

import valnoro.furnaces.block.NetherrackFurnaceBlock;
import valnoro.furnaces.block.ReinforcedFurnaceBlock;
import valnoro.furnaces.block.ReinforcedNetherrackFurnaceBlock;
import valnoro.furnaces.block.entity.NetherrackFurnaceBlockEntity;
import valnoro.furnaces.block.entity.ReinforcedFurnaceBlockEntity;
import valnoro.furnaces.block.entity.ReinforcedNetherrackFurnaceBlockEntity;
import valnoro.furnaces.screen.NetherrackFurnaceMenu;
import valnoro.furnaces.screen.ReinforcedFurnaceMenu;
import valnoro.furnaces.screen.ReinforcedNetherrackFurnaceMenu;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReinforcedFurnaces implements ModInitializer {
    /**
     * Namespace of every id registered here, and the logger name.
     */
    public static final String MOD_ID = "reinforced-furnaces";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final Block NETHERRACK_FURNACE = registerBlock(
        "netherrack_furnace",
        NetherrackFurnaceBlock::new,
        BlockBehaviour.Properties.ofLegacyCopy(Blocks.FURNACE)
    );

    /**
     * Starts from the furnace's copied properties, then strength overrides them with destroy time
     * 4 and explosion resistance 6.
     */
    public static final Block REINFORCED_FURNACE = registerBlock(
        "reinforced_furnace",
        ReinforcedFurnaceBlock::new,
        BlockBehaviour.Properties.ofLegacyCopy(Blocks.FURNACE).strength(4.0F, 6.0F)
    );

    public static final Block REINFORCED_NETHERRACK_FURNACE = registerBlock(
        "reinforced_netherrack_furnace",
        ReinforcedNetherrackFurnaceBlock::new,
        BlockBehaviour.Properties.ofLegacyCopy(Blocks.FURNACE).strength(4.0F, 6.0F)
    );

    /**
     * A plain Block with no subclass, copied from netherrack and given destroy time 2 and
     * resistance 3.
     */
    public static final Block COMPACTED_NETHERRACK = registerBlock(
        "compacted_netherrack",
        Block::new,
        BlockBehaviour.Properties.ofLegacyCopy(Blocks.NETHERRACK).strength(2.0F, 3.0F)
    );

    /**
     * Each type is bound to one block, so these fields must stay below the block fields they read;
     * placed above them, they would receive null.
     */
    public static final BlockEntityType<NetherrackFurnaceBlockEntity> NETHERRACK_FURNACE_BLOCK_ENTITY =
        registerBlockEntityType(
            "netherrack_furnace",
            FabricBlockEntityTypeBuilder.create(NetherrackFurnaceBlockEntity::new, NETHERRACK_FURNACE).build()
        );

    public static final BlockEntityType<ReinforcedFurnaceBlockEntity> REINFORCED_FURNACE_BLOCK_ENTITY =
        registerBlockEntityType(
            "reinforced_furnace",
            FabricBlockEntityTypeBuilder.create(ReinforcedFurnaceBlockEntity::new, REINFORCED_FURNACE).build()
        );

    public static final BlockEntityType<ReinforcedNetherrackFurnaceBlockEntity> REINFORCED_NETHERRACK_FURNACE_BLOCK_ENTITY =
        registerBlockEntityType(
            "reinforced_netherrack_furnace",
            FabricBlockEntityTypeBuilder.create(
                ReinforcedNetherrackFurnaceBlockEntity::new,
                REINFORCED_NETHERRACK_FURNACE
            ).build()
        );

    /**
     * Each menu type is built from its menu constructor and enabled for the vanilla feature set.
     */
    public static final MenuType<NetherrackFurnaceMenu> NETHERRACK_FURNACE_MENU = registerMenuType(
        "netherrack_furnace",
        new MenuType<>(NetherrackFurnaceMenu::new, FeatureFlags.VANILLA_SET)
    );

    public static final MenuType<ReinforcedFurnaceMenu> REINFORCED_FURNACE_MENU = registerMenuType(
        "reinforced_furnace",
        new MenuType<>(ReinforcedFurnaceMenu::new, FeatureFlags.VANILLA_SET)
    );

    public static final MenuType<ReinforcedNetherrackFurnaceMenu> REINFORCED_NETHERRACK_FURNACE_MENU = registerMenuType(
        "reinforced_netherrack_furnace",
        new MenuType<>(ReinforcedNetherrackFurnaceMenu::new, FeatureFlags.VANILLA_SET)
    );

    /**
     * The icon is supplied lazily, and the tab lists the four blocks in this order.
     */
    public static final CreativeModeTab REINFORCED_FURNACES_TAB = Registry.register(
        BuiltInRegistries.CREATIVE_MODE_TAB,
        Identifier.fromNamespaceAndPath(MOD_ID, "reinforced_furnaces"),
        FabricCreativeModeTab.builder()
            .title(Component.translatable("itemGroup.reinforced-furnaces.reinforced_furnaces"))
            .icon(() -> new ItemStack(NETHERRACK_FURNACE))
            .displayItems((parameters, output) -> {
                output.accept(NETHERRACK_FURNACE);
                output.accept(REINFORCED_FURNACE);
                output.accept(REINFORCED_NETHERRACK_FURNACE);
                output.accept(COMPACTED_NETHERRACK);
            })
            .build()
    );

    @Override
    public void onInitialize() {
        // The three listeners chain the furnaces after the vanilla furnace, each anchoring on the
        // item the previous one inserted, which gives vanilla, netherrack, reinforced, reinforced
        // netherrack if the listeners run in the order registered.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(entries -> {
            entries.insertAfter(Items.FURNACE, NETHERRACK_FURNACE);
        });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(entries -> {
            entries.insertAfter(NETHERRACK_FURNACE, REINFORCED_FURNACE);
        });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(entries -> {
            entries.insertAfter(REINFORCED_FURNACE, REINFORCED_NETHERRACK_FURNACE);
        });
        // Compacted netherrack goes after netherrack in both the natural and building blocks tabs,
        // as well as in the mod tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS).register(entries -> {
            entries.insertAfter(Items.NETHERRACK, COMPACTED_NETHERRACK);
        });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS).register(entries -> {
            entries.insertAfter(Items.NETHERRACK, COMPACTED_NETHERRACK);
        });

        LOGGER.info("Reinforced Furnaces initialized.");
    }

    /**
     * Uses one id for block and item. The key is set on the properties before the factory runs, so
     * the block is built already carrying its id. The block item is entered into Item.BY_BLOCK,
     * the block-to-item lookup, before registration, and the registered block is returned for the
     * static field.
     */
    private static Block registerBlock(
        String path,
        Function<BlockBehaviour.Properties, Block> factory,
        BlockBehaviour.Properties properties
    ) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, path);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        Block block = factory.apply(properties.setId(blockKey));
        Block registeredBlock = Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
        // useBlockDescriptionPrefix gives the item the block's name key.
        BlockItem blockItem = new BlockItem(registeredBlock, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix());
        blockItem.registerBlocks(Item.BY_BLOCK, blockItem);
        Registry.register(BuiltInRegistries.ITEM, itemKey, blockItem);
        return registeredBlock;
    }

    /**
     * Paths repeat across the block, item, block entity and menu registries, which are separate,
     * so those ids do not collide.
     */
    private static <T extends BlockEntity> BlockEntityType<T> registerBlockEntityType(
        String path,
        BlockEntityType<T> type
    ) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, path);
        ResourceKey<BlockEntityType<?>> key = ResourceKey.create(Registries.BLOCK_ENTITY_TYPE, id);
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, key, type);
    }

    private static <T extends AbstractContainerMenu> MenuType<T> registerMenuType(
        String path,
        MenuType<T> type
    ) {
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, path);
        ResourceKey<MenuType<?>> key = ResourceKey.create(Registries.MENU, id);
        return Registry.register(BuiltInRegistries.MENU, key, type);
    }
}
