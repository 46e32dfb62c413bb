// Stand-in for Minecraft's model manager: follows an item definition to its model's texture, and
// makes an item model of one flat quad carrying that texture's sprite.
package net.minecraft.client.resources.model;

import com.google.gson.*;
import java.io.*;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;

public class ModelManager {
	public record ItemModel(TextureAtlasSprite sprite) {
		public void update(ItemStackRenderState state, ItemStack stack, Object resolver,
				ItemDisplayContext context, Object level, Object owner, int seed) {
			state.newLayer().addQuad(new BakedQuad(null, null, null, null, 0L, 0L, 0L, 0L, null,
					new BakedQuad.MaterialInfo(sprite, null,
							new RenderType("item_cutout", sprite.atlasLocation()), -1, true, 0)));
		}
	}

	/**
	 * Reads the JSON files on every call, whereas Minecraft returns models that were baked when
	 * resources loaded.
	 */
	public ItemModel getItemModel(Identifier id) {
		JsonObject item = read(id, "items");
		String texture = item == null ? "missingno" : read(Identifier.parse(item.getAsJsonObject(
				"model").get("model").getAsString()), "models").getAsJsonObject("textures")
				.get("layer0").getAsString();
		return new ItemModel(new TextureAtlasSprite(
				Identifier.parse("textures/atlas/items.png"), Identifier.parse(texture)));
	}

	private static JsonObject read(Identifier id, String folder) {
		InputStream in = ClassLoader.getSystemResourceAsStream(
				"assets/" + id.namespace() + "/" + folder + "/" + id.path() + ".json");
		return in == null ? null : new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject();
	}
}
