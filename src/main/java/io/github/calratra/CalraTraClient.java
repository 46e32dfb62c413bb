/*
 * Client entry point whose initializer does no work at startup.
 */
package io.github.calratra;

import net.fabricmc.api.ClientModInitializer;

public final class CalraTraClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
