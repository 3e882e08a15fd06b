// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class BlockState {
    private final Block block;
    private final Map<BooleanProperty, Boolean> values;

    public BlockState(Block block, Map<BooleanProperty, Boolean> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block getBlock() {
        return this.block;
    }

    public boolean is(Block block) {
        return this.block == block;
    }

    public Boolean getValue(BooleanProperty property) {
        return this.values.get(property);
    }

    public BlockState setValue(BooleanProperty property, boolean value) {
        // Returns a new object and takes any property; the game reuses cached states and rejects
        // unknown properties.
        Map<BooleanProperty, Boolean> values = new HashMap<>(this.values);
        values.put(property, value);
        return new BlockState(this.block, values);
    }
}
