// Forge stand-in.
package net.minecraftforge.client.event;

/**
 * Opening carries no screen here, unlike Forge's, which holds the screen being opened.
 */
public class ScreenEvent {
	public static class Opening {
	}
}
