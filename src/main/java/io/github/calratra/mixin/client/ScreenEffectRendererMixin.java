/*
 * Adds a soul effect to the totem-of-undying activation animation, drawn after the normal
 * animation has run. It turns the activation tick counter into an age and maps that age to a path
 * progress. A model flies along a quadratic Bézier curve from one side of the screen toward a
 * point near the centre, and the side is chosen by the sign of the activation offset. The model's
 * quads are rebuilt as translucent, then submitted many times with different tints: a shell, a
 * core and a highlight, a trail of motes, and four contact motes near the end. The helpers are
 * pure easing and curve functions, plus two that mutate the render state's layers through the
 * accessors.
 */
package io.github.calratra.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.WindowRenderState;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ScreenEffectRenderer.class)
abstract class ScreenEffectRendererMixin {
	private static final Identifier SPIRIT_MODEL =
			Identifier.fromNamespaceAndPath("totem_soul", "spirit_totem");
	private static final float START_AGE = 2.5f;
	private static final float END_AGE = 32.0f;

	@Shadow
	@Final
	private Minecraft minecraft;
	@Shadow
	private ItemStack itemActivationItem;
	@Shadow
	private int itemActivationTicks;
	@Shadow
	private float itemActivationOffX;
	@Shadow
	private float itemActivationOffY;

	@Inject(method = "renderItemActivationAnimation", at = @At("TAIL"))
	private void calraTra$render(PoseStack poses, float partialTick,
			SubmitNodeCollector collector, CallbackInfo ci) {
		if (itemActivationItem == null
				|| !itemActivationItem.is(Items.TOTEM_OF_UNDYING)
				|| itemActivationTicks <= 0) {
			return;
		}

		// With 38 ticks left and partialTick 0.5, age is 2.5, the first drawn moment; with 8 ticks
		// left and partialTick 0, age is 32, the last.
		float age = 40.0f - itemActivationTicks + partialTick;
		if (age < START_AGE || age > END_AGE) {
			return;
		}

		float raw = Mth.clamp((age - START_AGE) / (END_AGE - START_AGE),
				0.0f, 1.0f);
		// The first 43% of raw time covers 32% of the path smoothly, then the rest speeds up
		// cubically. Both branches give 0.32 at raw 0.43. For example, raw 0.715 gives
		// (0.285/0.57)³ = 0.125, so t = 0.32 + 0.68 × 0.125 = 0.405.
		float t = raw < 0.43f
				? 0.32f * smootherStep(0.0f, 0.43f, raw)
				: 0.32f + 0.68f * easeInCubic((raw - 0.43f) / 0.57f);
		float appear = smootherStep(START_AGE, START_AGE + 1.55f, age);
		float fadeOut = 1.0f - smootherStep(25.0f, END_AGE, age);
		float alpha = appear * fadeOut;

		// A fresh state is built each frame; makeTranslucent must run after update has filled its
		// quads and before any setTint.
		ItemStackRenderState soul = new ItemStackRenderState();
		minecraft.getModelManager().getItemModel(SPIRIT_MODEL).update(soul, itemActivationItem,
				minecraft.getItemModelResolver(), ItemDisplayContext.FIXED, minecraft.level, null,
				0);
		makeTranslucent(soul);
		WindowRenderState window = minecraft.gameRenderer.gameRenderState().windowRenderState;
		float aspect = (float) window.width / window.height;
		// A non-negative horizontal offset gives side -1, which mirrors every x position and
		// rotation below.
		float side = itemActivationOffX >= 0.0f ? -1.0f : 1.0f;

		float startX = side
				* (0.220f + Mth.abs(itemActivationOffX) * 0.050f)
				* aspect;
		float startY = 0.070f + itemActivationOffY * 0.040f;
		float controlX = side * 0.40f * aspect;
		float controlY = 0.28f;
		float endX = side * 0.055f * aspect;
		float endY = -0.062f;
		float x = bezier(startX, controlX, endX, t);
		// The bob shrinks to nothing as t reaches 1.
		float y = bezier(startY, controlY, endY, t)
				+ Mth.sin(age * 0.78f) * 0.032f * (1.0f - t);
		float z = Mth.lerp(t * t, -0.82f, -0.120f);

		poses.pushPose();
		poses.translate(x, y, z);
		// Over the first 3 age units, release rises from 0 to 1 and overshoots past 1 on the way,
		// so the model briefly swells before it shrinks along t².
		float release = backOut(Mth.clamp((age - START_AGE) / 3.0f, 0.0f, 1.0f));
		float scale = Mth.lerp(t * t, 0.105f + 0.205f * release, 0.040f);
		// Peaks at 1.22 near t 0.91 and returns to 1 at t 1. Dividing x and multiplying y by it
		// stretches the model tall and thin.
		float pullStretch = 1.0f + 0.22f * smootherStep(0.62f, 0.91f, t)
				* (1.0f - smootherStep(0.91f, 1.0f, t));
		poses.scale(scale / pullStretch, scale * pullStretch, scale);
		// At raw 1 the spin totals 150 + 210 = 360 degrees.
		float spin = 150.0f * smootherStep(0.0f, 0.36f, raw)
				+ 210.0f * easeInCubic(smootherStep(0.36f, 1.0f, raw));
		poses.mulPose(Axis.YP.rotationDegrees(side * spin));
		poses.mulPose(Axis.XP.rotationDegrees(4.0f * Mth.sin(age * 0.58f)));
		poses.mulPose(Axis.ZP.rotationDegrees(side * (12.0f - 25.0f * t)));

		float breathe = 1.0f + 0.035f * Mth.sin(age * 1.22f);
		// Draw the larger outer shell first, then the core, then a smaller inner highlight.
		poses.pushPose();
		poses.translate(0.0f, 0.0f, 0.018f);
		poses.scale(1.24f * breathe, 1.24f * breathe, 1.24f);
		setTint(soul, Mth.clamp((int) (alpha * 76.0f), 0, 255), 0xFFFFFF);
		soul.submit(poses, collector, 15728880, 0, 0);
		poses.popPose();

		// The core is drawn with the unscaled pose, between the shell and the highlight.
		setTint(soul, Mth.clamp((int) (alpha * 238.0f), 0, 255), 0xFFFFFF);
		soul.submit(poses, collector, 15728880, 0, 0);
		poses.pushPose();
		poses.translate(-0.025f, 0.035f, -0.025f);
		poses.scale(0.76f, 0.76f, 0.76f);
		setTint(soul, Mth.clamp((int) (alpha * 116.0f), 0, 255), 0xFFFFFF);
		soul.submit(poses, collector, 15728880, 0, 0);
		poses.popPose();
		// This second pop undoes the push made before the translate; the motes below start again
		// from the caller's pose.
		poses.popPose();

		// Each mote lags behind the core by 0.038 in t and appears only once raw passes i × 0.025.
		// Its alpha factor falls from 0.188 at i = 1 to 0.078 at i = 6, and its scale falls from
		// 0.0232 to 0.0142.
		for (int i = 1; i <= 6; i++) {
			float trailT = Mth.clamp(t - i * 0.038f, 0.0f, 1.0f);
			if (trailT <= 0.0f || raw < i * 0.025f) {
				continue;
			}
			float trailAlpha = alpha * (0.210f - i * 0.022f);
			float wobble = Mth.sin(age * 1.35f + i * 1.83f) * (0.028f + i * 0.006f);
			poses.pushPose();
			poses.translate(
					bezier(startX, controlX, endX, trailT) + wobble * aspect,
					bezier(startY, controlY, endY, trailT)
							+ Mth.cos(age * 1.10f + i) * 0.022f,
					Mth.lerp(trailT * trailT, -0.86f, -0.160f) - 0.004f * i);
			float moteScale = 0.025f - i * 0.0018f;
			poses.scale(moteScale, moteScale, moteScale);
			poses.mulPose(Axis.YP.rotationDegrees(age * 23.0f + i * 31.0f));
			setTint(soul, Mth.clamp((int) (trailAlpha * 255.0f), 0, 255), 0xFFFFFF);
			soul.submit(poses, collector, 15728880, 0, 0);
			poses.popPose();
		}

		// This is non-zero only for t between 0.88 and 1, rising until 0.97 and falling back to 0
		// at t 1.
		float contact = smootherStep(0.88f, 0.97f, t)
				* (1.0f - smootherStep(0.97f, 1.0f, t));
		if (contact > 0.001f) {
			for (int i = 0; i < 4; i++) {
				// Four motes sit 90 degrees apart and turn with age; their radius shrinks toward
				// 0.018 as t reaches 1.
				float angle = i * Mth.HALF_PI + age * 0.32f;
				float radius = (1.0f - t) * 0.24f + 0.018f;
				poses.pushPose();
				poses.translate(
						endX + Mth.cos(angle) * radius * aspect,
						endY + Mth.sin(angle) * radius,
						-0.105f);
				poses.scale(0.016f, 0.016f, 0.016f);
				setTint(soul, Mth.clamp((int) (contact * 175.0f), 0, 255), 0xFFFFFF);
				soul.submit(poses, collector, 15728880, 0, 0);
				poses.popPose();
			}
		}
	}

	/**
	 * Each quad keeps its positions, UVs, direction, sprite, layer, shade and light emission. Only
	 * the render type is replaced by entityTranslucent for the sprite's atlas, and the fourth
	 * material field is set to 0.
	 */
	private static void makeTranslucent(ItemStackRenderState state) {
		ItemStackRenderStateAccessor access = (ItemStackRenderStateAccessor) state;
		ItemStackRenderState.LayerRenderState[] layers = access.calraTra$getLayers();
		for (int i = 0; i < access.calraTra$getActiveLayerCount(); i++) {
			ItemStackRenderState.LayerRenderState layer = layers[i];
			List<BakedQuad> quads = ((LayerRenderStateAccessor) layer).calraTra$getQuads();
			for (int q = 0; q < quads.size(); q++) {
				BakedQuad quad = quads.get(q);
				BakedQuad.MaterialInfo material = quad.materialInfo();
				BakedQuad.MaterialInfo translucent = new BakedQuad.MaterialInfo(
						material.sprite(), material.layer(),
						RenderTypes.entityTranslucent(material.sprite().atlasLocation()),
						0, material.shade(), material.lightEmission());
				quads.set(q, new BakedQuad(
						quad.position0(), quad.position1(), quad.position2(), quad.position3(),
						quad.packedUV0(), quad.packedUV1(), quad.packedUV2(), quad.packedUV3(),
						quad.direction(), translucent));
			}
		}
	}

	/**
	 * Replaces every tint of each active layer with one ARGB colour. Alpha is expected in 0 to
	 * 255, which callers ensure by clamping; for example, alpha 238 with white gives 0xEEFFFFFF.
	 */
	private static void setTint(ItemStackRenderState state, int alpha, int rgb) {
		ItemStackRenderStateAccessor access = (ItemStackRenderStateAccessor) state;
		int color = (alpha << 24) | rgb;
		for (int i = 0; i < access.calraTra$getActiveLayerCount(); i++) {
			ItemStackRenderState.LayerRenderState layer = access.calraTra$getLayers()[i];
			layer.tintLayers().clear();
			layer.tintLayers().add(color);
		}
	}

	/**
	 * A quadratic Bézier curve: t 0 gives a, t 1 gives c, and b pulls the curve toward itself.
	 */
	private static float bezier(float a, float b, float c, float t) {
		float u = 1.0f - t;
		return u * u * a + 2.0f * u * t * b + t * t * c;
	}

	/**
	 * The clamp turns negative input into 0, as for the region just before 0.43 in the path
	 * mapping.
	 */
	private static float easeInCubic(float t) {
		t = Mth.clamp(t, 0.0f, 1.0f);
		return t * t * t;
	}

	/**
	 * Gives 0 at t 0 and 1 at t 1, and overshoots in between; for example, t 0.5 gives about
	 * 1.088.
	 */
	private static float backOut(float t) {
		float shifted = t - 1.0f;
		return 1.0f + 2.70158f * shifted * shifted * shifted
				+ 1.70158f * shifted * shifted;
	}

	/**
	 * Computes 6t⁵ − 15t⁴ + 10t³ on the clamped fraction: 0 up to edge0, 1 from edge1 on, with
	 * flat slope and curvature at both ends.
	 */
	private static float smootherStep(float edge0, float edge1, float value) {
		float t = Mth.clamp((value - edge0) / (edge1 - edge0), 0.0f, 1.0f);
		return t * t * t * (t * (t * 6.0f - 15.0f) + 10.0f);
	}
}
