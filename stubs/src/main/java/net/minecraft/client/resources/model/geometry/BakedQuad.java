// Stand-in for Minecraft's baked quad: four corners, their UVs, a face and the material.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.rendertype.RenderTypes.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public record BakedQuad(Object position0, Object position1, Object position2, Object position3,
		long packedUV0, long packedUV1, long packedUV2, long packedUV3, Object direction,
		MaterialInfo materialInfo) {
	public record MaterialInfo(TextureAtlasSprite sprite, Object layer, RenderType renderType,
			int tintIndex, boolean shade, int lightEmission) {
	}
}
