/*
 * Turns onboarding choices into live settings: the game options, the UI theme and, when PolyBlur
 * is installed, its blur strength.
 */
package org.melmevik.polyplus.client.features

import net.fabricmc.loader.api.FabricLoader
import net.minecraft.client.Minecraft
import org.melmevik.oneconfig.internal.ui.themes.ThemeColors
import org.melmevik.oneconfig.internal.ui.themes.currentTheme
import org.melmevik.polyplus.client.PolyPlusConfig
import polyblur.PolyBlur

object OnboardingFeatures {
    /**
     * Asks the loader anew on each read.
     */
    val polyBlurAvailable get() = FabricLoader.getInstance().isModLoaded("polyblur")
    val modsPageAvailable get() = polyBlurAvailable

    /** The largest GUI scale at which the window holds 320x240 GUI pixels. */
    fun maxGuiScale() = Minecraft.getInstance().window.let { minOf(it.width / 320, it.height / 240) }

    fun applyTheme(lightTheme: Boolean, uiStyle: Int) { currentTheme = ThemeColors(lightTheme, uiStyle) }

    fun applySavedSettings() {
        val options = Minecraft.getInstance().options
        options.toggleSprint().set(PolyPlusConfig.onboardingToggleSprint)
        options.guiScale().set(PolyPlusConfig.onboardingGuiScale)
        applyTheme(PolyPlusConfig.onboardingLightTheme, PolyPlusConfig.onboardingUiStyle)
        // The PolyBlur object is only touched when that mod is loaded.
        if (polyBlurAvailable) PolyBlur.strength = PolyPlusConfig.onboardingMotionBlur
    }
}
