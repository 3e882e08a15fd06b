/*
 * Client entry point that binds each of the three furnace menu types declared in
 * ReinforcedFurnaces to the screen class that draws it. Once bound, opening one of those menus on
 * the client shows the matching screen.
 */
package valnoro.furnaces.client;

import valnoro.furnaces.ReinforcedFurnaces;
import valnoro.furnaces.client.screen.NetherrackFurnaceScreen;
import valnoro.furnaces.client.screen.ReinforcedFurnaceScreen;
import valnoro.furnaces.client.screen.ReinforcedNetherrackFurnaceScreen;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;

public class ReinforcedFurnacesClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        MenuScreens.register(ReinforcedFurnaces.NETHERRACK_FURNACE_MENU, NetherrackFurnaceScreen::new);
        MenuScreens.register(ReinforcedFurnaces.REINFORCED_FURNACE_MENU, ReinforcedFurnaceScreen::new);
        MenuScreens.register(ReinforcedFurnaces.REINFORCED_NETHERRACK_FURNACE_MENU,
                ReinforcedNetherrackFurnaceScreen::new);
    }
}
