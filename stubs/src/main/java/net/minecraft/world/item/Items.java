// Stand-in for Minecraft's item registry: the totem, and one other item.
package net.minecraft.world.item;

public final class Items {
	public static final Item TOTEM_OF_UNDYING = new Item();
	public static final Item APPLE = new Item();
}
