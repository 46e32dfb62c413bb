/*
 * Exposes the baked quad list of a single item layer; the returned list is edited in place, with
 * quads replaced by index.
 */
package io.github.calratra.mixin.client;

import java.util.List;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.resources.model.geometry.BakedQuad;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemStackRenderState.LayerRenderState.class)
public interface LayerRenderStateAccessor {
	@Accessor("quads")
	List<BakedQuad> calraTra$getQuads();
}
