// Minecraft stand-in, with Forge's start.
package net.minecraft.client;

import java.lang.reflect.Method;

import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Unlike the game, main instantiates the class named by args[0], and m_91395_ invokes a declared
 * method of the class named by args[1] before clearing running.
 */
public class Minecraft {
	private static final Minecraft instance = new Minecraft();
	public static boolean running = true;
	private static Method injectAtStop;
	private long handle;
	private Runnable task;

	public static Minecraft m_91087_() {
		return instance;
	}

	public Minecraft m_91268_() {
		return this;
	}

	public void m_6937_(Runnable task) {
		this.task = task;
	}

	public void m_18699_() {
		if (task != null) {
			task.run();
			task = null;
		}
	}

	public void m_91395_() {
		try {
			injectAtStop.invoke(injectAtStop.getDeclaringClass().getConstructor().newInstance(), new CallbackInfo("stop", false));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		running = false;
	}

	public static void main(String[] args) throws Exception {
		GLFW.glfwInit();
		instance.handle = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0, 0);
		Class.forName(args[0]).getConstructor().newInstance();
		injectAtStop = Class.forName(args[1]).getDeclaredMethods()[0];
		injectAtStop.setAccessible(true);
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening());
		while (running) {
			GLFW.glfwWaitEvents();
			instance.m_18699_();
		}
		MinecraftForge.EVENT_BUS.post(new GameShuttingDownEvent());
	}

	public long m_85439_() {
		return handle;
	}

	public boolean m_85440_() {
		return GLFW.glfwGetWindowMonitor(handle) != 0;
	}

	public void m_85438_() {
		GLFW.glfwSetWindowMonitor(handle, m_85440_() ? 0 : GLFW.glfwGetPrimaryMonitor(), 0, 0, 854, 480, GLFW.GLFW_DONT_CARE);
	}
}
