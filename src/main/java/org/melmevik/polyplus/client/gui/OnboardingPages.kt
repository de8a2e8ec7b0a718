/*
 * Stateless Compose pieces of the onboarding flow: each page takes current values plus callbacks,
 * so its caller owns the state and decides what a change does. Pages share the Page frame and are
 * filled with Choices and SwitchRow rows, and BottomNavigation steps between them.
 */
package org.melmevik.polyplus.client.gui

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.selection.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.*
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.*
import kotlin.math.roundToInt
import org.melmevik.oneconfig.internal.cosmetics.Cosmetics
import org.melmevik.oneconfig.internal.ui.themes.localTheme

enum class OnboardingPage { LOOK_AND_FEEL, MODS, COSMETICS, DONE }

val PANEL_SHAPE = RoundedCornerShape(24.dp)
val ShadowColor = Color(0x99000000)
val BorderWidth = 2.dp
val PageBackground @Composable get() = localTheme.current.colors.surface

/** The canvas factor by GUI scale step 1, 2, 3, 4 and up. */
fun guiScaleFactorFor(step: Int) = listOf(0.7f, 0.85f, 1f, 1.15f)[step.coerceAtMost(4) - 1]

object PolyPlusOneConfigIntegration {
    fun openCosmetics() = Cosmetics.openEditor()
}

@Composable
private fun Page(title: String, content: @Composable () -> Unit) = Column(Modifier.padding(48.dp), Arrangement.spacedBy(20.dp)) {
    Text(title, fontSize = 40.sp)
    content()
}

@Composable
private fun Choices(label: String, options: List<String>, selected: Int, onSelect: (Int) -> Unit) = Row {
    Text(label, Modifier.width(200.dp))
    options.forEachIndexed { index, option ->
        Row(Modifier.selectable(index == selected) { onSelect(index) }.padding(end = 24.dp)) {
            // The RadioButton's onClick is null: the enclosing selectable row takes the click, so
            // the whole row is one target that passes its index to onSelect.
            RadioButton(index == selected, null)
            Text(option)
        }
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) = Row(Modifier.toggleable(checked, onValueChange = onChange)) {
    // As with Choices, the Switch has no handler of its own; toggleable gives the row both the
    // click and the on/off state.
    Switch(checked, null)
    Text(label)
}

@Composable
fun LookAndFeelPage(
    lightTheme: Boolean, onLightTheme: (Boolean) -> Unit,
    uiStyle: Int, onUiStyle: (Int) -> Unit,
    guiScale: Int, maxGuiScale: Int, onGuiScale: (Int) -> Unit,
) = Page("Look & feel") {
    Choices("Theme", listOf("Dark", "Light"), if (lightTheme) 1 else 0) { onLightTheme(it == 1) }
    Choices("UI style", listOf("Classic", "Vivid"), uiStyle, onUiStyle)
    // The option index equals the stored value, 0 being Auto: a maxGuiScale of 3 lists Auto, 1, 2,
    // 3, and a guiScale above that selects nothing.
    Choices("GUI scale", listOf("Auto") + (1..maxGuiScale).map { "$it" }, guiScale, onGuiScale)
}

@Composable
fun ModsPage(
    toggleSprint: Boolean, onToggleSprint: (Boolean) -> Unit,
    motionBlur: Int, onMotionBlur: (Int) -> Unit,
    performanceMode: Boolean, onPerformance: (Boolean) -> Unit,
) = Page("Mods") {
    SwitchRow("Toggle sprint", toggleSprint, onToggleSprint)
    SwitchRow("Performance mode", performanceMode, onPerformance)
    Text("Motion blur: $motionBlur")
    // Nine steps over 0..10 give eleven stops, one per whole number, and roundToInt turns the
    // float back into that strength.
    Slider(motionBlur.toFloat(), { onMotionBlur(it.roundToInt()) }, enabled = !performanceMode, valueRange = 0f..10f, steps = 9)
}

@Composable
fun OptimizingPage() = Page("Optimizing") { Text("PolyBlur is measuring this computer. Please wait.") }

@Composable
fun DonePage() = Page("All set") { Text("Setup is done. Finish opens the menu.") }

@Composable
fun CosmeticsPage(onRefresh: () -> Unit, onCustomize: () -> Unit) = Page("Cosmetics") {
    Button(onRefresh) { Text("Refresh") }
    Button(onCustomize) { Text("Customize") }
}

/**
 * Skip calls onFinish on every page but the last; the main button always calls onNextPage, even
 * when labelled Finish. At index 1 of 2 it shows Back, 2 / 2 and Finish.
 */
@Composable
fun BoxScope.BottomNavigation(
    pageIndex: Int, pageCount: Int, onFinish: () -> Unit, onBack: () -> Unit, onNextPage: () -> Unit, continueEnabled: Boolean,
) = Row(Modifier.align(Alignment.BottomCenter).padding(40.dp), Arrangement.spacedBy(24.dp), Alignment.CenterVertically) {
    if (pageIndex > 0) OutlinedButton(onBack) { Text("Back") }
    if (pageIndex < pageCount - 1) TextButton(onFinish) { Text("Skip") }
    Text("${pageIndex + 1} / $pageCount")
    Button(onNextPage, enabled = continueEnabled) { Text(if (pageIndex < pageCount - 1) "Next" else "Finish") }
}

@Composable
fun HintBubble(text: String) =
    Surface(Modifier.padding(24.dp), RoundedCornerShape(12.dp)) { Text(text, Modifier.padding(16.dp, 8.dp)) }
