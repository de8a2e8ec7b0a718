/*
 * Records whether a menu background was queued this frame, and passes the interval between
 * successive enqueue calls to AdaptiveBlurDefaults; the first call only sets the baseline.
 */
package org.melmevik.polyplus.client.gui

import org.melmevik.polyplus.client.features.AdaptiveBlurDefaults

/** The menu background queued for this frame; the time between passes feeds the blur sampler. */
object MenuBackgroundPass {
    var queued: Boolean? = null
    private var lastNanos = 0L

    fun enqueue(drawOverlay: Boolean) {
        val now = System.nanoTime()
        if (lastNanos != 0L) AdaptiveBlurDefaults.onFrame(now - lastNanos)
        lastNanos = now
        queued = drawOverlay
    }
}
