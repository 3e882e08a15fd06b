/*
 * JUnit tests that start the mod and place one furnace in a fresh server level through the World
 * helper. They then put items, tick and read slots as ItemStack strings. They check the creative
 * tabs, and that each menu opens its own screen whose drawn background matches the slot positions
 * and cook progress. For each furnace they check its lava or fuel rule, cook times, blocked
 * outputs, saving and shift-click.
 */
package valnoro.furnaces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import valnoro.furnaces.block.entity.ReinforcedNetherrackFurnaceBlockEntity;
import valnoro.furnaces.client.screen.NetherrackFurnaceScreen;
import valnoro.furnaces.client.screen.ReinforcedFurnaceScreen;
import valnoro.furnaces.client.screen.ReinforcedNetherrackFurnaceScreen;
import valnoro.furnaces.screen.NetherrackFurnaceMenu;
import valnoro.furnaces.screen.ReinforcedFurnaceMenu;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

class ReinforcedFurnacesTest {
    /**
     * Expected strings follow ItemStack.toString, a count then an item id; an empty slot reads as
     * zero air.
     */
    private static final String INGOT = "1 minecraft:iron_ingot";
    private static final String EMPTY = "0 minecraft:air";

    @Test
    void startRegistersTheBlocksAndFillsTheTabs() {
        // Registers the mod's content; rebuilding the tab contents afterwards runs the tab output
        // handlers that place its items in the vanilla tabs.
        Main.loadMods();
        CreativeModeTabs.tryRebuildTabContents(FeatureFlags.VANILLA_SET, false);
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath(ReinforcedFurnaces.MOD_ID, "reinforced_furnaces"));
        assertEquals("Reinforced Furnaces", tab.getDisplayName().getString());
        assertEquals("Netherrack Furnace", tab.getIconItem().getItem().getName().getString());
        // The mod tab must list its four items in this order.
        assertEquals(List.of("Netherrack Furnace", "Reinforced Furnace", "Reinforced Netherrack Furnace", "Compacted Netherrack"),
            tab.getDisplayItems().stream().map(stack -> stack.getItem().getName().getString()).toList());
        String mod = "1 " + ReinforcedFurnaces.MOD_ID + ":";
        // The three furnaces must sit in order between the vanilla furnace and smoker, and
        // compacted netherrack right after netherrack.
        assertEquals("[1 minecraft:furnace, " + mod + "netherrack_furnace, " + mod + "reinforced_furnace, " + mod
            + "reinforced_netherrack_furnace, 1 minecraft:smoker]", tabItems("functional_blocks"));
        assertEquals("[1 minecraft:netherrack, " + mod + "compacted_netherrack, 1 minecraft:sand]", tabItems("natural_blocks"));
    }

    // 24 ticks into raw iron: of 50 ticks in the netherrack furnaces (11 of 24 arrow pixels), of 200 in the other.
    @Test
    void eachMenuOpensItsScreenWhichDrawsItsSlotsAndTheProgress() {
        assertEquals(10, drawnArrowWidth(new World(ReinforcedFurnaces.NETHERRACK_FURNACE, true), NetherrackFurnaceScreen.class));
        World reinforced = new World(ReinforcedFurnaces.REINFORCED_FURNACE, false);
        // This furnace burns fuel, so container slot 4, the first fuel slot, needs coal before
        // anything cooks.
        reinforced.put(4, Items.COAL, 1);
        assertEquals(1, drawnArrowWidth(reinforced, ReinforcedFurnaceScreen.class));
        assertEquals(10, drawnArrowWidth(new World(ReinforcedFurnaces.REINFORCED_NETHERRACK_FURNACE, true), ReinforcedNetherrackFurnaceScreen.class));
    }

    private static String tabItems(String tab) {
        return BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.withDefaultNamespace(tab)).getDisplayItems().toString();
    }

    // Draws the screen, checks that each slot's 16x16 inside is drawn where the slot is, and measures the arrow's fill.
    private static int drawnArrowWidth(World world, Class<?> screenClass) {
        // Raw iron goes into slot 0 and cooks for 24 ticks before the menu opens, so the arrow
        // shows part-way progress.
        world.put(0, Items.RAW_IRON, 1);
        world.tick(24);
        AbstractContainerMenu menu = world.open();
        AbstractContainerScreen<?> screen = MenuScreens.create(menu, world.player.getInventory(), world.<MenuProvider>furnace().getDisplayName());
        assertInstanceOf(screenClass, screen);
        // Lays the screen out in 256 by 240, the same size as the image it draws into.
        screen.init(256, 240);
        BufferedImage image = new BufferedImage(256, 240, BufferedImage.TYPE_INT_ARGB);
        screen.extractBackground(new GuiGraphicsExtractor(image), 0, 0, 0.0F);
        // The first pixel in reading order that is not 0xFF101010 is taken as the panel's
        // top-left. corner encodes x as corner % 256 and y as corner / 256, so 5130 would mean
        // (10, 20).
        int corner = 0;
        while (image.getRGB(corner % 256, corner / 256) == 0xFF101010) {
            corner++;
        }
        for (Slot slot : menu.slots) {
            // A slot's inside pixels at +0 and +15 from its position, relative to the panel, must
            // both be 0xFF8B8B8B, showing that its 16x16 square is drawn where the menu puts the
            // slot.
            assertEquals(0xFF8B8B8B, image.getRGB(corner % 256 + slot.x, corner / 256 + slot.y));
            assertEquals(0xFF8B8B8B, image.getRGB(corner % 256 + slot.x + 15, corner / 256 + slot.y + 15));
        }
        int widest = 0;
        // The arrow fill is the longest horizontal run of 0xFFFFB23A pixels in any row; run
        // restarts at each row and at any other colour.
        for (int y = 0; y < image.getHeight(); y++) {
            int run = 0;
            for (int x = 0; x < image.getWidth(); x++) {
                run = image.getRGB(x, y) == 0xFFFFB23A ? run + 1 : 0;
                widest = Math.max(widest, run);
            }
        }
        return widest;
    }

    @Nested
    class NetherrackFurnace {
        /**
         * Lava under the furnace, which this block needs to cook.
         */
        private final World world = new World(ReinforcedFurnaces.NETHERRACK_FURNACE, true);

        @Test
        void lavaLightsItForGoodAndItSmeltsInAQuarterOfTheTime() {
            this.world.put(0, Items.RAW_IRON, 2);
            // Nothing after 49 ticks and one ingot at 50 fix the cook time at 50 ticks, a quarter
            // of the vanilla 200.
            this.world.tick(49);
            assertEquals(EMPTY, this.world.slot(2));
            this.world.tick(1);
            assertEquals(INGOT, this.world.slot(2));
            // Removing the lava after the first item must not stop the second: it finishes in 50
            // more ticks and the block stays lit.
            this.world.level.setBlock(World.POS.below(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            this.world.tick(50);
            assertTrue(this.world.lit());
            assertEquals("2 minecraft:iron_ingot", this.world.slot(2));
        }

        @Test
        void withoutLavaNothingCooks() {
            // Air below instead of lava: 100 ticks, twice a cook time, produce nothing, and the
            // block is not lit.
            World cold = new World(ReinforcedFurnaces.NETHERRACK_FURNACE, false);
            cold.put(0, Items.RAW_IRON, 1);
            cold.tick(100);
            assertFalse(cold.lit());
            assertEquals(EMPTY, cold.slot(2));
        }

        @Test
        void foodBurnsDownToBoneMeal() {
            // Beef yields bone meal in the same 50 ticks.
            this.world.put(0, Items.BEEF, 1);
            this.world.tick(50);
            assertEquals("1 minecraft:bone_meal", this.world.slot(2));
        }

        @Test
        void progressFallsBackWhenTheInputIsTakenAndRestartsWhenItChanges() {
            // Opened first so the menu's data follows the furnace while it ticks.
            NetherrackFurnaceMenu menu = this.world.open();
            this.world.put(0, Items.RAW_IRON, 2);
            this.world.tick(10);
            // After 10 ticks of progress the input is removed; one tick later progress is 8 of 50,
            // so it falls by two per tick instead of resetting.
            this.world.<Container>furnace().removeItem(0, 2);
            this.world.tick(1);
            assertEquals(8 / 50.0F, menu.getCookProgress());
            this.world.put(0, Items.RAW_IRON, 1);
            this.world.tick(10);
            // Swapping the raw iron for cobblestone restarts progress: after one tick it is 1 of
            // 50, with nothing carried over.
            this.world.put(0, Items.COBBLESTONE, 1);
            this.world.tick(1);
            assertEquals(1 / 50.0F, menu.getCookProgress());
        }

        @Test
        void itemsBurningAndProgressSurviveSaving() {
            this.world.put(0, Items.RAW_IRON, 2);
            // 10 ticks before saving plus 40 after reloading without lava make 50, one full cook,
            // so both progress and the burning state must come through the save.
            this.world.tick(10);
            World loaded = this.world.reload();
            loaded.tick(40);
            assertEquals("1 minecraft:raw_iron", loaded.slot(0));
            assertEquals(INGOT, loaded.slot(2));
        }

        @Test
        void fuelAndResultSlotsTakeNothingAndShiftClickMovesBothWays() {
            // Container slot 1 refuses even coal.
            assertFalse(this.world.<Container>furnace().canPlaceItem(1, new ItemStack(Items.COAL)));
            this.world.put(0, Items.RAW_IRON, 1);
            this.world.tick(50);
            // Two machine slots; the result is menu slot 1.
            this.world.shiftClickBothWays(2, 1);
            // Taking the ingots through the result slot records a recipe for the player.
            assertFalse(this.world.player.knownRecipes.isEmpty());
        }
    }

    @Nested
    class ReinforcedFurnace {
        private final World world = new World(ReinforcedFurnaces.REINFORCED_FURNACE, false);

        @Test
        void lanesSmeltSideBySideEachBurningItsOwnCoalFourTimesAsLong() {
            // Opened first so the menu's lit data is synced.
            ReinforcedFurnaceMenu menu = this.world.open();
            this.world.put(0, Items.RAW_IRON, 1);
            this.world.put(1, Items.RAW_IRON, 1);
            // Two coal in slot 4 serve both lanes: after 200 ticks the slot is empty and each lane
            // has its ingot in slots 8 and 9.
            this.world.put(4, Items.COAL, 2);
            this.world.tick(200);
            assertEquals(EMPTY, this.world.slot(4));
            assertEquals(INGOT, this.world.slot(8));
            assertEquals(INGOT, this.world.slot(9));
            // 6400 is four times coal's vanilla 1600 burn ticks; 6201 is 6400 less 199, one less
            // than the 200 ticks run.
            assertEquals(6201 / 6400.0F, menu.getLitProgress(1));
            assertTrue(this.world.lit());
        }

        @Test
        void aLavaBucketLeavesItsBucket() {
            this.world.put(0, Items.RAW_IRON, 1);
            // A lava bucket in fuel slot 5 with raw iron in lane 0: after one tick the empty
            // bucket remains in the slot.
            this.world.put(5, Items.LAVA_BUCKET, 1);
            this.world.tick(1);
            assertEquals("1 minecraft:bucket", this.world.slot(5));
        }

        @Test
        void aDifferentOrFullOutputStopsItsLaneAndBurnsNoFuel() {
            for (int lane = 0; lane < 3; lane++) {
                this.world.put(lane, Items.RAW_IRON, 1);
            }
            this.world.put(4, Items.COAL, 3);
            // Lane 0's output holds a diamond and lane 1's a full stack of 64 ingots, so only lane
            // 2 may cook.
            this.world.put(8, Items.DIAMOND, 1);
            this.world.put(9, Items.IRON_INGOT, 64);
            this.world.tick(200);
            // Blocked lanes keep their raw iron, lane 2's ingot lands in slot 10, and only one of
            // the three coal is burned.
            assertEquals("1 minecraft:raw_iron", this.world.slot(0));
            assertEquals("1 minecraft:raw_iron", this.world.slot(1));
            assertEquals(INGOT, this.world.slot(10));
            assertEquals("2 minecraft:coal", this.world.slot(4));
        }

        @Test
        void itemsBurningAndProgressSurviveSaving() {
            this.world.put(0, Items.RAW_IRON, 1);
            this.world.put(4, Items.COAL, 2);
            // 10 ticks before and 190 after the reload make the 200-tick cook, which uses one of
            // the two coal.
            this.world.tick(10);
            World loaded = this.world.reload();
            loaded.tick(190);
            assertEquals(INGOT, loaded.slot(8));
            assertEquals("1 minecraft:coal", loaded.slot(4));
        }

        @Test
        void fuelSlotsTakeFuelAndBucketsAndShiftClickSortsFuelFromOtherItems() {
            AbstractContainerMenu menu = this.world.open();
            // Menu slots 5 and 6 are fuel slots: an empty bucket is accepted and raw iron refused.
            assertTrue(menu.slots.get(5).mayPlace(new ItemStack(Items.BUCKET)));
            assertFalse(menu.slots.get(6).mayPlace(new ItemStack(Items.RAW_IRON)));
            this.world.player.getInventory().setItem(1, new ItemStack(Items.COAL, 4));
            // Hotbar slot 1 is menu index 12 + 27 + 1, after 12 machine slots and 27 main
            // inventory slots; the coal must go into fuel slot 4, not an input.
            menu.quickMoveStack(this.world.player, 12 + 28);
            assertEquals("4 minecraft:coal", this.world.slot(4));
            // 12 machine slots; lane 0's output is menu slot 8.
            this.world.shiftClickBothWays(12, 8);
        }
    }

    @Nested
    class ReinforcedNetherrackFurnace {
        private final World world = new World(ReinforcedFurnaces.REINFORCED_NETHERRACK_FURNACE, false);

        @Test
        void nineLanesSmeltAtOnceAboveLava() {
            World hot = new World(ReinforcedFurnaces.REINFORCED_NETHERRACK_FURNACE, true);
            // Nine inputs at container slots 0 to 8, with outputs at 9 to 17, all done in one
            // 50-tick cook.
            for (int lane = 0; lane < 9; lane++) {
                hot.put(lane, Items.RAW_IRON, 1);
            }
            hot.tick(50);
            assertTrue(hot.lit());
            for (int lane = 0; lane < 9; lane++) {
                assertEquals(INGOT, hot.slot(9 + lane));
            }
        }

        @Test
        void withoutLavaNothingCooks() {
            this.world.put(0, Items.RAW_IRON, 1);
            this.world.tick(100);
            assertFalse(this.world.lit());
            assertEquals(EMPTY, this.world.slot(9));
        }

        @Test
        void itemsPermanentBurningAndProgressSurviveSaving() {
            // Permanent burning is set directly with no lava below, so cooking after the reload
            // shows the flag was saved; the item sits in lane 4, whose output is slot 13.
            this.world.<ReinforcedNetherrackFurnaceBlockEntity>furnace().setPermanentBurning(true);
            this.world.put(4, Items.RAW_IRON, 2);
            this.world.tick(10);
            World loaded = this.world.reload();
            loaded.tick(40);
            assertEquals("1 minecraft:raw_iron", loaded.slot(4));
            assertEquals(INGOT, loaded.slot(13));
        }

        @Test
        void outputsTakeNothingAndShiftClickMovesBothWays() {
            // 18 machine slots; lane 0's output is menu slot 9.
            this.world.shiftClickBothWays(18, 9);
        }
    }

    // A started mod, a player and a world with one furnace at POS, lava below it or not.
    static final class World {
        /**
         * The furnace sits at POS, with the lava or air block right below it.
         */
        static final BlockPos POS = new BlockPos(0, 64, 0);
        final ServerLevel level = new ServerLevel();
        final Player player = new Player();
        private final Block block;

        World(Block block, boolean lavaBelow) {
            // Starts the mod for every World so each test can build one on its own.
            Main.loadMods();
            this.block = block;
            this.level.setBlock(POS.below(), (lavaBelow ? Blocks.LAVA : Blocks.AIR).defaultBlockState(), Block.UPDATE_ALL);
            this.level.setBlock(POS, block.defaultBlockState(), Block.UPDATE_ALL);
        }

        @SuppressWarnings("unchecked")
        <T> T furnace() {
            // Unchecked cast to whatever type the caller names; a wrong type fails only where the
            // result is used.
            return (T) this.level.getBlockEntity(POS);
        }

        void put(int slot, Item item, int count) {
            // Replaces the slot's contents outright.
            this.<Container>furnace().setItem(slot, new ItemStack(item, count));
        }

        String slot(int slot) {
            return this.<Container>furnace().getItem(slot).toString();
        }

        @SuppressWarnings("unchecked")
        <T extends AbstractContainerMenu> T open() {
            BlockState state = this.level.getBlockState(POS);
            // Using the block without an item opens its menu, which then becomes the player's
            // current menu.
            state.getBlock().useWithoutItem(state, this.level, POS, this.player);
            return (T) this.player.containerMenu;
        }

        void tick(int ticks) {
            for (int tick = 0; tick < ticks; tick++) {
                // One call ticks every block entity once, so n calls are n game ticks.
                this.level.tickBlockEntities();
            }
        }

        boolean lit() {
            return this.level.getBlockState(POS).getValue(AbstractFurnaceBlock.LIT);
        }

        // Saves the furnace and loads it into the same furnace in a new world with no lava.
        World reload() {
            // Saves the furnace, builds a fresh World with air below and loads the data into its
            // furnace; anything still cooking there came from the save, not from lava.
            ValueOutput saved = new ValueOutput();
            this.<BlockEntity>furnace().saveWithoutMetadata(saved);
            World loaded = new World(this.block, false);
            loaded.<BlockEntity>furnace().loadWithComponents(new ValueInput(saved));
            return loaded;
        }

        // The output takes nothing; shift-click moves raw iron from the hotbar to the first input, ingots back.
        void shiftClickBothWays(int machineSlots, int outputSlot) {
            AbstractContainerMenu menu = this.open();
            // The output refuses raw iron both as a menu slot and through the container's
            // canPlaceItem.
            assertFalse(menu.slots.get(outputSlot).mayPlace(new ItemStack(Items.RAW_IRON)));
            assertFalse(this.<Container>furnace().canPlaceItem(menu.slots.get(outputSlot).getContainerSlot(), new ItemStack(Items.RAW_IRON)));
            this.player.getInventory().setItem(0, new ItemStack(Items.RAW_IRON, 5));
            // machineSlots + 27 is hotbar slot 0, after the machine slots and 27 main slots; the
            // whole stack must land in container slot 0.
            menu.quickMoveStack(this.player, machineSlots + 27);
            assertEquals("5 minecraft:raw_iron", this.slot(0));
            menu.slots.get(outputSlot).setByPlayer(new ItemStack(Items.IRON_INGOT, 3));
            // Shift-clicking the output moves all 3 ingots, and they end in hotbar slot 8, the
            // last player slot, because moves into the inventory start from its end.
            menu.quickMoveStack(this.player, outputSlot);
            assertFalse(menu.slots.get(outputSlot).hasItem());
            assertEquals("3 minecraft:iron_ingot", this.player.getInventory().getItem(8).toString());
        }
    }
}
