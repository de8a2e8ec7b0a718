// Stand-in for the game's screen base class (Minecraft is not rebuilt).
package net.minecraft.client.gui.screens

import net.minecraft.client.gui.GuiGraphicsExtractor

open class Screen {
    var width = 0
    var height = 0

    open fun shouldCloseOnEsc() = true

    open fun extractRenderState(ctx: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, tickDelta: Float) =
        extractBackground(ctx, mouseX, mouseY, tickDelta)

    open fun extractBackground(ctx: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, tickDelta: Float) {}
}
