// Stand-in for Minecraft's window state: its size in pixels.
package net.minecraft.client.renderer.state;

public class WindowRenderState {
	public int width;
	public int height;
}
