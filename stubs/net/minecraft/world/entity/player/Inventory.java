// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

// The game's inventory also holds armour and the offhand; the stand-in holds the 36 slots that menus show.
public class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }
}
