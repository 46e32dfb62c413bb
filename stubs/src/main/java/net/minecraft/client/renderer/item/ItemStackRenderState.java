// Stand-in for Minecraft's item render state: the layers an item model fills, and their submission.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import org.joml.Matrix4f;

public class ItemStackRenderState {
	private LayerRenderState[] layers = {new LayerRenderState()};
	private int activeLayerCount;

	/**
	 * Holds a single layer, so a second newLayer call throws here, whereas Minecraft's grows its
	 * array.
	 */
	public LayerRenderState newLayer() { return layers[activeLayerCount++]; }

	public void submit(PoseStack poses, SubmitNodeCollector collector, int light, int overlay,
			int outlineColor) {
		for (int i = 0; i < activeLayerCount; i++) {
			collector.submitItem(new Matrix4f(poses.pose()), List.copyOf(layers[i].tintLayers),
					List.copyOf(layers[i].quads));
		}
	}

	public static class LayerRenderState {
		private List<BakedQuad> quads = new ArrayList<>();
		private final List<Integer> tintLayers = new ArrayList<>();

		public List<Integer> tintLayers() { return tintLayers; }
		public void addQuad(BakedQuad quad) { quads.add(quad); }
	}
}
