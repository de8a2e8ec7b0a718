// Stand-in for the game client (Minecraft is not rebuilt), and the launcher that starts the mod in a window.
package net.minecraft.client

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.*
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.*
import java.awt.Dimension
import java.util.concurrent.atomic.*
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.Screen
import org.melmevik.oneconfig.internal.ui.compose.ComposeScreen
import org.melmevik.polyplus.client.PolyPlusClient
import org.melmevik.polyplus.client.gui.MenuBackgroundPass

class Options {
    private val guiScale = AtomicInteger() // 0 = auto
    private val toggleSprint = AtomicBoolean()
    fun guiScale() = guiScale
    fun toggleSprint() = toggleSprint
}

class Gui {
    private val open = mutableStateOf<Screen?>(null)
    val screen get() = open.value
    fun setScreen(screen: Screen?) { open.value = screen }
}

class GameRenderer { // the panorama draws nothing
    fun panorama() = this
    fun extractRenderState(ctx: GuiGraphicsExtractor, width: Int, height: Int) {}
}

class Minecraft {
    val options = Options()
    /**
     * Fixed at 1280x720, unlike the game's window, which reports its current size.
     */
    val window = Dimension(1280, 720)
    val gui = Gui()
    val gameRenderer = GameRenderer()

    companion object {
        private val instance = Minecraft()
        fun getInstance() = instance
    }
}

fun main() {
    PolyPlusClient.onInitializeClient()
    val mc = Minecraft.getInstance()
    application {
        Window(::exitApplication, rememberWindowState(width = mc.window.width.dp, height = mc.window.height.dp), title = "Minecraft", onKeyEvent = {
            val close = it.key == Key.Escape && mc.gui.screen?.shouldCloseOnEsc() == true
            if (close) mc.gui.setScreen(null)
            close
        }) {
            var background by remember { mutableStateOf(Color.Black) }
            LaunchedEffect(Unit) {
                while (true) withFrameNanos {
                    mc.gui.screen?.extractRenderState(GuiGraphicsExtractor(), 0, 0, 0f)
                    background = when (MenuBackgroundPass.queued) { null -> Color.Black; true -> Color(0xFF2B4A63); false -> Color(0xFF5B8DB8) }
                    MenuBackgroundPass.queued = null
                }
            }
            Box(Modifier.fillMaxSize().background(background)) { (mc.gui.screen as? ComposeScreen)?.compose() }
        }
    }
}
