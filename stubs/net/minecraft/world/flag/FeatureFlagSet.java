// Stand-in for Minecraft 26.1.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
