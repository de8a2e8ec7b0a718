// Stand-in for the UI library's components (not served).
package org.melmevik.oneconfig.internal.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.*

val localUiOversample = compositionLocalOf { 1f }

@Composable
fun NotificationsCenter() = Column {}
