/*
 * Main menu screen in continuous render mode; inside Theme it always composes notificationsCenter
 * and adds e4mcHint only while the loader reports no e4mc mod.
 */
package org.melmevik.polyplus.client.gui

import androidx.compose.runtime.Composable
import net.fabricmc.loader.api.FabricLoader
import org.melmevik.oneconfig.internal.ui.compose.ComposeScreen
import org.melmevik.oneconfig.internal.ui.themes.Theme

class PolyPlusMainMenuScreen : ComposeScreen(RenderMode.CONTINUOUS) {
    @Composable
    override fun compose() = Theme {
        ComposableSingletons.notificationsCenter()
        if (!FabricLoader.getInstance().isModLoaded("e4mc")) ComposableSingletons.e4mcHint()
    }
}
