/*
 * Exposes the private layer array and active layer count of an item render state, so each layer
 * can be read and edited from outside the class.
 */
package io.github.calratra.mixin.client;

import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemStackRenderState.class)
public interface ItemStackRenderStateAccessor {
	@Accessor("layers")
	ItemStackRenderState.LayerRenderState[] calraTra$getLayers();

	/**
	 * Only the first this-many entries of the layer array are in use, and the loops over layers
	 * stop at this count.
	 */
	@Accessor("activeLayerCount")
	int calraTra$getActiveLayerCount();
}
