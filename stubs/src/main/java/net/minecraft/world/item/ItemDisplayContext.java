// Stand-in for Minecraft's item display contexts that the mod names.
package net.minecraft.world.item;

public enum ItemDisplayContext {
	FIXED
}
