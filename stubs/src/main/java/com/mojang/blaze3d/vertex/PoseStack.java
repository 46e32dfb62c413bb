// Stand-in for Minecraft's stack of poses, on JOML.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
	private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

	public Matrix4f pose() { return poses.peek(); }
	public void pushPose() { poses.push(new Matrix4f(pose())); }
	public void popPose() { poses.pop(); }
	public void translate(float x, float y, float z) { pose().translate(x, y, z); }
	public void scale(float x, float y, float z) { pose().scale(x, y, z); }
	/**
	 * Rotates only this matrix, while Minecraft's PoseStack also keeps and rotates a normal
	 * matrix.
	 */
	public void mulPose(Quaternionf rotation) { pose().rotate(rotation); }
}
