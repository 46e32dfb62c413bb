// Stand-in for Minecraft's math helpers that the mod calls.
package net.minecraft.util;

public final class Mth {
	public static final float HALF_PI = (float) (Math.PI / 2.0);

	public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
	public static int clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
	public static float abs(float value) { return Math.abs(value); }
	/**
	 * Computes an exact sine here, whereas Minecraft's Mth reads a lookup table, so results differ
	 * slightly.
	 */
	public static float sin(float value) { return (float) Math.sin(value); }
	public static float cos(float value) { return (float) Math.cos(value); }
	public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
}
