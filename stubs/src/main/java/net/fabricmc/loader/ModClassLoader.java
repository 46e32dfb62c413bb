// Stand-in for Fabric Loader: a system class loader that reads fabric.mod.json, applies its mixins
// to the game's, mod's and tests' classes with the real Mixin library, and calls the entrypoints.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import net.fabricmc.api.ClientModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class ModClassLoader extends ClassLoader {
	private IMixinTransformer transformer;

	public ModClassLoader(ClassLoader parent) { super(parent); }

	@Override
	protected synchronized Class<?> loadClass(String name, boolean resolve)
			throws ClassNotFoundException {
		if (!name.matches("(net\\.minecraft|com\\.mojang|io\\.github)\\..*")) {
			return super.loadClass(name, resolve);
		}
		Class<?> loaded = findLoadedClass(name);
		if (loaded != null) {
			return loaded;
		}
		// Mixin setup and the client entrypoints run on the first load of a matching class, not at
		// a fixed point of game startup as in Fabric Loader.
		if (transformer == null) {
			start();
		}
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
			return defineClass(name, bytes, 0, bytes.length);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	private void start() {
		JsonObject mod = new JsonParser().parse(
				new InputStreamReader(getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
		MixinBootstrap.init();
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		transformer = ((ModMixinService) MixinService.getService()).start();
		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			try {
				((ClientModInitializer) loadClass(entrypoint.getAsString())
						.getDeclaredConstructor().newInstance()).onInitializeClient();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
