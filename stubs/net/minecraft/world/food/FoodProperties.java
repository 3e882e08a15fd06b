// Stand-in for Minecraft 26.1.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {
}
