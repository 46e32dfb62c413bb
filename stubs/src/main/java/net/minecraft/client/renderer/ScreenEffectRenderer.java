// Stand-in for Minecraft's screen effect renderer: plays the item activation animation.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public class ScreenEffectRenderer {
	private final Minecraft minecraft;
	private ItemStack itemActivationItem;
	private int itemActivationTicks;
	private float itemActivationOffX;
	private float itemActivationOffY;

	public ScreenEffectRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

	public void displayItemActivation(ItemStack item, float offX, float offY) {
		itemActivationItem = item;
		itemActivationTicks = 40;
		itemActivationOffX = offX;
		itemActivationOffY = offY;
	}

	/** Returns whether the activation still plays. */
	public boolean tick() { return itemActivationTicks > 0 && --itemActivationTicks > 0; }

	/**
	 * Empty here, unlike Minecraft's, which draws the activated item's model.
	 */
	public void renderItemActivationAnimation(PoseStack poses, float partialTick, SubmitNodeCollector collector) {
	}
}
