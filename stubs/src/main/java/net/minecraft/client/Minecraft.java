// Stand-in for Minecraft's client: a window size, the model manager and the game renderer.
package net.minecraft.client;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.model.ModelManager;

public class Minecraft {
	public Object level;
	public final GameRenderer gameRenderer = new GameRenderer();
	private final ModelManager modelManager = new ModelManager();

	public Minecraft(int width, int height) {
		gameRenderer.gameRenderState().windowRenderState.width = width;
		gameRenderer.gameRenderState().windowRenderState.height = height;
	}

	public ModelManager getModelManager() { return modelManager; }
	public Object getItemModelResolver() { return null; }
}
