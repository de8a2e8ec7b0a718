// Stand-in for the UI library's Compose screen (not served).
package org.melmevik.oneconfig.internal.ui.compose

import androidx.compose.runtime.Composable
import net.minecraft.client.gui.screens.Screen

abstract class ComposeScreen(renderMode: RenderMode) : Screen() {
    enum class RenderMode { CONTINUOUS }

    @Composable
    abstract fun compose()
}
