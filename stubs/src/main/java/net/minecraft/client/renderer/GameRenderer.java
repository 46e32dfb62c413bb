// Stand-in for Minecraft's game renderer: holds the frame's window state.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.state.WindowRenderState;

public class GameRenderer {
	public static class State {
		public final WindowRenderState windowRenderState = new WindowRenderState();
	}

	private final State gameRenderState = new State();

	public State gameRenderState() { return gameRenderState; }
}
