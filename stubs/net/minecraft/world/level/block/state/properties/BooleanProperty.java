// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.block.state.properties;

public final class BooleanProperty {
    /**
     * The name is dropped, unlike the game.
     */
    public static BooleanProperty create(String name) {
        return new BooleanProperty();
    }
}
