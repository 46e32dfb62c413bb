// Stand-in for Minecraft's queue of draws: the renderer receives each item layer submitted.
package net.minecraft.client.renderer;

import java.util.List;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import org.joml.Matrix4f;

public interface SubmitNodeCollector {
	void submitItem(Matrix4f pose, List<Integer> tints, List<BakedQuad> quads);
}
