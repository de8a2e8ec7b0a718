/*
 * Keeps two composable lambdas in object fields, created once, so every caller shares the same
 * instances rather than building new ones.
 */
package org.melmevik.polyplus.client.gui

import androidx.compose.runtime.Composable
import org.melmevik.oneconfig.internal.ui.components.NotificationsCenter

internal object ComposableSingletons {
    /**
     * JvmField makes this a plain static field with no getter.
     */
    @JvmField
    val e4mcHint: @Composable () -> Unit = @Composable {
        HintBubble("Install the e4mc mod to host worlds")
    }

    @JvmField
    val notificationsCenter: @Composable () -> Unit = @Composable {
        NotificationsCenter()
    }
}
