// Stand-in for the game's draw collector (Minecraft is not rebuilt): there is no renderer.
package net.minecraft.client.gui

class GuiGraphicsExtractor {
    fun blurBeforeThisStratum() {}
}
