// Stand-in for Minecraft's render types: a named way to draw, on one texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
	public record RenderType(String name, Identifier texture) {
	}

	public static RenderType entityTranslucent(Identifier texture) {
		return new RenderType("entity_translucent", texture);
	}
}
