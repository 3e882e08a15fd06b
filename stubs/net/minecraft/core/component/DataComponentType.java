// Stand-in for Minecraft 26.1.
package net.minecraft.core.component;

public interface DataComponentType<T> {
}
