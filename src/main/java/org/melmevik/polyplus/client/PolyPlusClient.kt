/*
 * Starts the client: the stored choices are read, reapplied once onboarding has been completed,
 * and decide whether the main menu or the onboarding screen opens.
 */
package org.melmevik.polyplus.client

import net.minecraft.client.Minecraft
import org.melmevik.oneconfig.internal.cosmetics.Cosmetics
import org.melmevik.polyplus.client.features.OnboardingFeatures
import org.melmevik.polyplus.client.gui.*

/** The entry point: onboarding first, later the saved settings and the main menu. */
object PolyPlusClient {
    fun onInitializeClient() {
        // Must run first, because both checks below read the loaded onboardingCompleted.
        PolyPlusConfig.load()
        if (PolyPlusConfig.onboardingCompleted) OnboardingFeatures.applySavedSettings()
        Minecraft.getInstance().gui.setScreen(if (PolyPlusConfig.onboardingCompleted) PolyPlusMainMenuScreen() else PolyPlusOnboardingScreen())
    }

    fun refreshCosmetics() = Cosmetics.refresh()
}
