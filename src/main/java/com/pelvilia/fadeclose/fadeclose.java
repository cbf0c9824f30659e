/*
 * Fades the client window out before the game closes by stepping its GLFW opacity from 1 down to
 * 0. On the first screen opening it replaces the window close callback. That callback cancels the
 * close and queues a task through m_6937_ that runs exitFullscreenIfNeeded, the fade, then
 * m_91395_. The shared fading flag lets only the first caller fade.
 */
package com.pelvilia.fadeclose;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.lwjgl.glfw.GLFW;

@Mod("fadeclose")
public class fadeclose {
	/**
	 * Set by whichever path fades first and never cleared, so every later path returns at once.
	 */
	public static volatile boolean fading = false;
	private static boolean hooked = false;

	public fadeclose() {
		if (FMLEnvironment.dist == Dist.CLIENT) {
			MinecraftForge.EVENT_BUS.register(this);
		}
	}

	@SubscribeEvent
	public void onScreenOpen(ScreenEvent.Opening event) {
		// Installs the close callback only once, on the first screen opening.
		if (hooked) return;
		hooked = true;

		long handle = Minecraft.m_91087_().m_91268_().m_85439_();
		// Cancel the native close, fade the window out, then stop the game ourselves
		GLFW.glfwSetWindowCloseCallback(handle, windowHandle -> {
			if (fading) {
				return;
			}
			fading = true;
			// Clearing the close flag keeps the window open while the fade runs.
			GLFW.glfwSetWindowShouldClose(windowHandle, false);

			Minecraft.m_91087_().m_6937_(() -> {
				exitFullscreenIfNeeded();
				fadeOut(handle);
				Minecraft.m_91087_().m_91395_();
			});
		});
	}

	@SubscribeEvent
	public void onGameShuttingDown(GameShuttingDownEvent event) {
		if (fading) {
			return;
		}
		fading = true;
		exitFullscreenIfNeeded();
		long handle = Minecraft.m_91087_().m_91268_().m_85439_();
		fadeOut(handle);
	}

	private static void exitFullscreenIfNeeded() {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.m_91268_().m_85440_()) {
			mc.m_91268_().m_85438_();
			GLFW.glfwPollEvents();
			try {
				Thread.sleep(100);
			} catch (InterruptedException ignored) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void performFade(long handle) {
		if (fading) {
			return;
		}
		fading = true;
		fadeOut(handle);
	}

	private static void fadeOut(long handle) {
		// A step of 0.02 from 1.0 gives about 50 frames of 16 ms, roughly 0.8 seconds. Math.max
		// clamps any negative float drift, and an interrupt ends the fade early.
		for (float alpha = 1.0f; alpha >= 0.0f; alpha -= 0.02f) {
			GLFW.glfwSetWindowOpacity(handle, Math.max(0.0f, alpha));
			GLFW.glfwPollEvents();
			try {
				Thread.sleep(16);
			} catch (InterruptedException ignored) {
				Thread.currentThread().interrupt();
				break;
			}
		}
	}

	public static void performFadeBlocking() {
		long handle = Minecraft.m_91087_().m_91268_().m_85439_();
		// A zero handle means there is no window to fade.
		if (handle == 0L) {
			return;
		}
		performFade(handle);
	}
}
