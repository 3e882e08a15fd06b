// Stand-in for the game and its Fabric loader: starts the mod, then plays a short scene as a player.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Main {
    private static boolean modsLoaded;

    // The loader's part: read fabric.mod.json, load the mod's language, run its main and then its client entrypoints.
    public static synchronized void loadMods() {
        if (modsLoaded) {
            return;
        }
        modsLoaded = true;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            // Only the mod's own en_us.json is loaded here, once and before any entrypoint runs,
            // so no vanilla keys are present; the game loads languages from resource packs when
            // its resources reload.
            Language.inject(Language.loadFrom(mod.get("id").getAsString()));
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) create(entrypoint)).onInitialize();
            }
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) create(entrypoint)).onInitializeClient();
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start the mod", e);
        }
    }

    /**
     * Each entrypoint must be a plain class-name string, built with its no-argument constructor;
     * Fabric also accepts objects with a value and an adapter, and Class::member references, which
     * this stub cannot read.
     */
    private static Object create(JsonElement entrypoint) throws ReflectiveOperationException {
        return Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws IOException {
        loadMods();
        CreativeModeTabs.tryRebuildTabContents(FeatureFlags.VANILLA_SET, false);
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            System.out.println(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + " \"" + tab.getDisplayName().getString() + "\": " + tab.getDisplayItems());
        }

        // Furnaces at x = 0, 2, 4, lava under the two netherrack ones; the player fills them through their menus.
        ServerLevel level = new ServerLevel();
        Player player = new Player();
        List<String> furnaces = List.of("netherrack_furnace", "reinforced_furnace", "reinforced_netherrack_furnace");
        for (int i = 0; i < 3; i++) {
            level.setBlock(new BlockPos(i * 2, 63, 0), (i == 1 ? Blocks.AIR : Blocks.LAVA).defaultBlockState(), Block.UPDATE_ALL);
            Block furnace = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("reinforced-furnaces", furnaces.get(i)));
            level.setBlock(new BlockPos(i * 2, 64, 0), furnace.defaultBlockState(), Block.UPDATE_ALL);
        }
        open(level, player, new BlockPos(0, 64, 0)).slots.get(0).setByPlayer(new ItemStack(Items.BEEF, 8));
        AbstractContainerMenu menu = open(level, player, new BlockPos(2, 64, 0));
        for (int lane = 0; lane < 3; lane++) {
            menu.slots.get(lane).setByPlayer(new ItemStack(Items.RAW_IRON, 2));
        }
        menu.slots.get(4).setByPlayer(new ItemStack(Items.COAL, 3));
        menu = open(level, player, new BlockPos(4, 64, 0));
        for (int lane = 0; lane < 9; lane++) {
            menu.slots.get(lane).setByPlayer(new ItemStack(Items.RAW_IRON, 8));
        }

        for (int tick = 0; tick < 325; tick++) {
            level.tickBlockEntities();
        }
        System.out.println("After 325 ticks:");
        for (int i = 0; i < 3; i++) {
            BlockPos pos = new BlockPos(i * 2, 64, 0);
            menu = open(level, player, pos);
            System.out.println(furnaces.get(i) + " lit=" + level.getBlockState(pos).getValue(AbstractFurnaceBlock.LIT)
                + " slots=" + menu.slots.subList(0, menu.slots.size() - 36).stream().map(slot -> slot.getItem()).toList());
            AbstractContainerScreen<?> screen = MenuScreens.create(menu, player.getInventory(), ((MenuProvider) level.getBlockEntity(pos)).getDisplayName());
            screen.init(256, 240);
            BufferedImage image = new BufferedImage(256, 240, BufferedImage.TYPE_INT_ARGB);
            screen.extractBackground(new GuiGraphicsExtractor(image), 0, 0, 0.0F);
            File file = new File("target/screens/" + furnaces.get(i) + ".png");
            file.getParentFile().mkdirs();
            ImageIO.write(image, "png", file);
            System.out.println("drew " + screen.getClass().getSimpleName() + " to " + file.getPath());
        }
    }

    private static AbstractContainerMenu open(ServerLevel level, Player player, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        state.getBlock().useWithoutItem(state, level, pos, player);
        return player.containerMenu;
    }
}
