/*
 * Starts the stub game with the mod and its mixin, then expects the window to end nearly
 * transparent on three paths: main returning, m_91395_, and the close callback.
 */
package com.pelvilia.fadeclose;

import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public class fadecloseTest {
	public void testShutdownQuitAndClose() throws Exception {
		// With running already false, main skips its wait loop and posts the shutdown event
		// straight after the opening event.
		Minecraft.running = false;
		Minecraft.main(new String[] {"com.pelvilia.fadeclose.fadeclose", "com.pelvilia.fadeclose.mixin.WindowMixin"});
		Minecraft mc = Minecraft.m_91087_();
		long handle = mc.m_91268_().m_85439_();
		assert GLFW.glfwGetWindowOpacity(handle) < 0.1;

		fadeclose.fading = false;
		GLFW.glfwSetWindowOpacity(handle, 1);
		mc.m_91395_();
		assert GLFW.glfwGetWindowOpacity(handle) < 0.1;

		fadeclose.fading = false;
		GLFW.glfwSetWindowOpacity(handle, 1);
		Minecraft.running = true;
		mc.m_91268_().m_85438_();
		GLFW.glfwSetWindowShouldClose(handle, true);
		// Setting a null callback returns the one installed earlier, which is then called directly
		// as a user close would.
		GLFW.glfwSetWindowCloseCallback(handle, null).invoke(handle);
		// The close is expected to be held back, with the flag cleared and the window opaque until
		// m_18699_ runs the pending task.
		assert !GLFW.glfwWindowShouldClose(handle) && GLFW.glfwGetWindowOpacity(handle) > 0.9;
		mc.m_18699_();
		assert !mc.m_91268_().m_85440_() && GLFW.glfwGetWindowOpacity(handle) < 0.1 && !Minecraft.running;
	}
}
