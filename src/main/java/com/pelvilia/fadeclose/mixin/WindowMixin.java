/*
 * Injects at the head of Minecraft.stop so the window fade runs before the game's own stop code.
 * If a fade has already run, performFadeBlocking returns without fading.
 */
package com.pelvilia.fadeclose.mixin;

import com.pelvilia.fadeclose.fadeclose;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class WindowMixin {

	@Inject(method = "stop", at = @At("HEAD"))
	private void fadeclose$beforeStop(CallbackInfo ci) {
		fadeclose.performFadeBlocking();
	}
}
