// Stand-in for Minecraft's client main: plays one item activation and prints what each frame submits.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import java.text.DecimalFormat;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import org.joml.Vector3f;

public class Main {
	/**
	 * Unlike Minecraft's entry point, this launches no game: it plays one item activation and
	 * prints the item layers each frame submits.
	 */
	public static void main(String[] args) throws ReflectiveOperationException {
		Item item = (Item) Items.class.getField(
				(args.length > 0 ? args[0] : "totem_of_undying").toUpperCase(Locale.ROOT)).get(null);
		ScreenEffectRenderer renderer = new ScreenEffectRenderer(new Minecraft(1920, 1080));
		renderer.displayItemActivation(new ItemStack(item),
				args.length > 1 ? Float.parseFloat(args[1]) : 0.4f,
				args.length > 2 ? Float.parseFloat(args[2]) : 0.2f);
		List<String> lines = new ArrayList<>();
		DecimalFormat format = new DecimalFormat("0.000");
		SubmitNodeCollector printer = (pose, tints, quads) -> lines.add(String.format(Locale.ROOT,
				"  alpha %3d at %s %s", tints.get(0) >>> 24, pose.getTranslation(new Vector3f()).toString(format),
				quads.stream().map(quad -> quad.materialInfo().sprite().name() + " "
						+ quad.materialInfo().renderType().name()).toList()));
		int tick = 0;
		do {
			for (float partialTick : new float[] {0.0f, 0.5f}) {
				renderer.renderItemActivationAnimation(new PoseStack(), partialTick, printer);
				System.out.println("age " + (tick + partialTick) + ": " + lines.size() + " submissions");
				lines.forEach(System.out::println);
				lines.clear();
			}
			tick++;
		} while (renderer.tick());
	}
}
