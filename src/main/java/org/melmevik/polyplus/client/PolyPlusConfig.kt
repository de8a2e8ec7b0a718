/*
 * Keeps the six onboarding values in a properties file, keyed by each property's own name, so the
 * GUI scale is stored as onboardingGuiScale=2.
 */
package org.melmevik.polyplus.client

import java.io.File
import java.util.Properties

/** The onboarding choices, kept in config/polyplus.properties. */
object PolyPlusConfig {
    private val file = File("config/polyplus.properties")

    var onboardingCompleted = false
    var onboardingLightTheme = false
    var onboardingUiStyle = 0
    var onboardingToggleSprint = false
    var onboardingMotionBlur = 3
    var onboardingGuiScale = 0 // 0 = auto

    private val flags = listOf(::onboardingCompleted, ::onboardingLightTheme, ::onboardingToggleSprint)
    private val numbers = listOf(::onboardingUiStyle, ::onboardingMotionBlur, ::onboardingGuiScale)

    fun load() {
        if (!file.exists()) return
        val stored = Properties().apply { file.reader().use { load(it) } }
        // Keys absent from the file keep their current value; toBoolean turns anything but true,
        // in any case, into false, and toInt throws on a non-number.
        for (flag in flags) stored.getProperty(flag.name)?.let { flag.set(it.toBoolean()) }
        for (number in numbers) stored.getProperty(number.name)?.let { number.set(it.toInt()) }
    }

    fun save() {
        val stored = Properties()
        for (value in flags + numbers) stored[value.name] = "${value.get()}"
        // Creates the config folder when it is missing; the writer would fail without it.
        file.parentFile.mkdirs()
        file.writer().use { stored.store(it, null) }
    }
}
