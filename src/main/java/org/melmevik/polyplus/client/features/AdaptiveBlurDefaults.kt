/*
 * Measures menu frame intervals once and decides whether to recommend performance mode.
 */
package org.melmevik.polyplus.client.features

import androidx.compose.runtime.*

/** Samples menu frame times once; a median slower than 30 fps recommends performance mode. */
object AdaptiveBlurDefaults {
    const val SAMPLE_FRAMES = 120 // about two seconds at 60 fps
    private val frameNanos = ArrayList<Long>()

    var sampled by mutableStateOf(false)
    var recommendsPerformance = false

    fun onFrame(nanos: Long) {
        if (sampled) return
        frameNanos += nanos
        if (frameNanos.size < SAMPLE_FRAMES) return
        // Sorted element 60 of 120 is checked against 33,333,333 ns; it is set before sampled, the
        // only snapshot state here.
        recommendsPerformance = frameNanos.sorted()[SAMPLE_FRAMES / 2] > 1_000_000_000L / 30
        sampled = true
    }
}
