// Stand-in for the UI library's themes (not served).
package org.melmevik.oneconfig.internal.ui.themes

import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.graphics.Color

class ThemeColors(light: Boolean, uiStyle: Int) {
    val colors = if (light) lightColors() else darkColors()
    val borderColor = if (uiStyle == 0) Color(0xFF3D7EFF) else Color(0xFFFF9F1C)
}

var currentTheme by mutableStateOf(ThemeColors(false, 0))

val localTheme = staticCompositionLocalOf { currentTheme }

@Composable
fun Theme(content: @Composable () -> Unit) = MaterialTheme(currentTheme.colors) {
    CompositionLocalProvider(localTheme provides currentTheme, LocalContentColor provides currentTheme.colors.onSurface, content = content)
}
