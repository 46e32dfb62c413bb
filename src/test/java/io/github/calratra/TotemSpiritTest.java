/*
 * Runs one render of an item activation at a chosen age and collects each item layer it submits,
 * then checks how many layers each age draws, where they sit, and their alpha and material. Each
 * frame builds a fresh renderer, so no age carries over from one frame to the next.
 */
package io.github.calratra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.resources.model.geometry.BakedQuad.MaterialInfo;
import net.minecraft.world.item.*;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Plays activations through the loader stand-in, so the mixins apply as in the game. */
class TotemSpiritTest {
	private static final Item TOTEM = Items.TOTEM_OF_UNDYING;

	private record Submission(Vector3f at, int alpha, int rgb, MaterialInfo material) {
	}

	/** The frame at age ticks + partialTick of an activation of item with offsets offX and 0. */
	private static List<Submission> frame(Item item, float offX, int ticks, float partialTick) {
		ScreenEffectRenderer renderer = new ScreenEffectRenderer(new Minecraft(1920, 1080));
		renderer.displayItemActivation(new ItemStack(item), offX, 0.0f);
		for (int i = 0; i < ticks; i++) {
			renderer.tick();
		}
		List<Submission> submitted = new ArrayList<>();
		// Alpha is the top byte of the first tint, and the unsigned shift makes 0xFF read as 255
		// rather than -1. RGB is the low 24 bits. Only the first tint and the first quad of each
		// layer are kept.
		renderer.renderItemActivationAnimation(new PoseStack(), partialTick, (pose, tints, quads) ->
				submitted.add(new Submission(pose.getTranslation(new Vector3f()), tints.get(0) >>> 24,
						tints.get(0) & 0xFFFFFF, quads.get(0).materialInfo())));
		return submitted;
	}

	@Test
	void totemActivationDrawsSpiritThenTrailThenContactMotesWithinItsAgeWindow() {
		// Age 2.0 draws nothing but age 2.5 draws three layers, so drawing starts between those
		// two ages.
		assertEquals(0, frame(TOTEM, 0.4f, 2, 0.0f).size());
		assertEquals(3, frame(TOTEM, 0.4f, 2, 0.5f).size());
		assertEquals(9, frame(TOTEM, 0.4f, 20, 0.0f).size());
		List<Submission> arriving = frame(TOTEM, 0.4f, 31, 0.5f);
		assertEquals(13, arriving.size());
		arriving.subList(9, 13).forEach(contact -> assertEquals(-0.105f, contact.at().z, 1e-5f));
		// Age 31.5 still draws thirteen layers and age 32.5 draws none, so the window ends between
		// them.
		assertEquals(0, frame(TOTEM, 0.4f, 32, 0.5f).size());
		assertEquals(0, frame(Items.APPLE, 0.4f, 20, 0.0f).size());
	}

	@Test
	void spiritStartsInvisibleOnTheSideOppositeTheItem() {
		for (float offX : new float[] {0.4f, -0.4f}) {
			List<Submission> start = frame(TOTEM, offX, 2, 0.5f);
			start.forEach(submission -> assertEquals(0, submission.alpha()));
			float side = offX < 0.0f ? 1.0f : -1.0f;
			// The second layer's x is 0.24 (0.220 + 0.4 * 0.050) times the 1920 / 1080 aspect.
			// That gives -0.4267 for offX 0.4 and 0.4267 for offX -0.4.
			assertEquals(side * (0.220f + 0.4f * 0.050f) * 1920.0f / 1080.0f, start.get(1).at().x, 1e-4f);
		}
	}

	@Test
	void fullAlphaCoreThenSixFadingMotesOnWhiteTranslucentQuads() {
		List<Submission> frame = frame(TOTEM, 0.4f, 20, 0.0f);
		for (int i = 0; i < 9; i++) {
			Submission submission = frame.get(i);
			// The int cast truncates. For i = 3, 0.188 * 255 = 47.94 is checked as 47. For i = 8,
			// 0.078 * 255 = 19.89 is checked as 19.
			assertEquals(i < 3 ? new int[] {76, 238, 116}[i]
					: (int) ((0.210f - (i - 2) * 0.022f) * 255.0f), submission.alpha());
			assertEquals(0xFFFFFF, submission.rgb());
			MaterialInfo material = submission.material();
			assertEquals("totem_soul:item/spirit_totem", material.sprite().name().toString());
			// The entity translucent type and tint index 0 differ from the item_cutout type and -1
			// that the ModelManager stub gives every item model.
			assertEquals(RenderTypes.entityTranslucent(material.sprite().atlasLocation()),
					material.renderType());
			assertEquals(0, material.tintIndex());
		}
	}
}
