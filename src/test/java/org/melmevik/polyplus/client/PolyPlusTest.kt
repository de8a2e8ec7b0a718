/*
 * Runs the onboarding flow end to end. launch chooses the installed mods, removes the saved file
 * and starts the client, show composes whatever screen is open, and finish clicks Finish and
 * counts the e4mc hint. The Minecraft instance and config object persist across tests.
 */
@file:OptIn(ExperimentalTestApi::class)

package org.melmevik.polyplus.client

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import java.io.File
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.melmevik.oneconfig.internal.ui.compose.ComposeScreen
import org.melmevik.polyplus.client.features.*
import org.melmevik.polyplus.client.gui.*

private val mc = Minecraft.getInstance()
private val config = File("config/polyplus.properties")

private fun launch(mods: String) {
    System.setProperty("mods", mods)
    // Removes choices saved by earlier runs before the client starts.
    config.delete()
    PolyPlusClient.onInitializeClient()
}

/**
 * Recomposes whenever the open screen changes, because Gui keeps it in Compose state.
 */
private fun ComposeUiTest.show() = setContent { (mc.gui.screen as? ComposeScreen)?.compose() }

private fun ComposeUiTest.finish(hintShown: Boolean) {
    onNodeWithText("Finish").performClick()
    onAllNodesWithText("Install the e4mc mod to host worlds").assertCountEquals(if (hintShown) 1 else 0)
}

class OnboardingTest {
    @Test
    fun savesAndAppliesTheChoices() = runComposeUiTest {
        mc.options.guiScale().set(5) // above the 3 that a 1280x720 window allows
        launch("")
        show()
        onNodeWithText("3").assertIsSelected()
        // Without polyblur there are only two pages, so a single Next reaches the last one, as the
        // 2 / 2 check confirms.
        listOf("Light", "Vivid", "2", "Next").forEach { onNodeWithText(it).performClick() }
        onNodeWithText("2 / 2").assertExists()
        finish(hintShown = true)
        val saved = config.readText()
        listOf("Completed=true", "LightTheme=true", "UiStyle=1", "GuiScale=2").forEach { assertTrue("onboarding$it" in saved, it) }
        assertEquals(2, mc.options.guiScale().get())
        PolyPlusConfig.onboardingGuiScale = 0 // the next start reads the stored 2 back and applies it
        mc.options.guiScale().set(0)
        PolyPlusClient.onInitializeClient()
        assertEquals(2, mc.options.guiScale().get())
    }
}

class PolyBlurOnboardingTest {
    @Test
    fun waitsForTheSamplerAndTakesItsAdvice() = runComposeUiTest {
        launch("polyblur,e4mc")
        show()
        onNodeWithText("Next").performClick().assertIsNotEnabled()
        // two thirds of the frames slower than 30 fps: so is their median, not their mean
        repeat(AdaptiveBlurDefaults.SAMPLE_FRAMES + 1) {
            // Passes 1 to 120 sleep when it % 3 > 0, so 80 of 120 intervals exceed 40 ms, and
            // sorted element 60 is above 33,333,333 ns.
            if (it % 3 > 0) Thread.sleep(40)
            mc.gui.screen!!.extractRenderState(GuiGraphicsExtractor(), 0, 0, 0f)
        }
        val performance = onNodeWithText("Performance mode").assertIsOn().performClick()
        onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(0f) }
        performance.performClick().performClick() // off at blur 0 restores 3
        onNodeWithText("Motion blur: 3").assertExists()
        performance.performClick()
        onNodeWithText("Next").performClick()
        finish(hintShown = false)
        // With performance mode left on, blur 0 is stored, not the restored 3.
        assertTrue("onboardingMotionBlur=0" in config.readText())
    }
}
