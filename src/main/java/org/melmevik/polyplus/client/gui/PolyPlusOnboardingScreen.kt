package org.melmevik.polyplus.client.gui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor

import org.melmevik.oneconfig.internal.ui.components.localUiOversample
import org.melmevik.oneconfig.internal.ui.compose.ComposeScreen
import org.melmevik.oneconfig.internal.ui.themes.Theme
import org.melmevik.oneconfig.internal.ui.themes.localTheme
import org.melmevik.polyplus.client.PolyPlusClient
import org.melmevik.polyplus.client.PolyPlusConfig
import org.melmevik.polyplus.client.features.AdaptiveBlurDefaults
import org.melmevik.polyplus.client.features.OnboardingFeatures

/**
 * The first-run setup screen. Escape does not close it; it is left by completing onboarding.
 */
class PolyPlusOnboardingScreen : ComposeScreen(RenderMode.CONTINUOUS) {
    private var firstFrameDrawn = false
    override fun shouldCloseOnEsc(): Boolean = false

    override fun extractRenderState(ctx: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, tickDelta: Float) {
        // Background pass and panorama are queued first and blurred before the compose layer, so
        // the UI itself stays sharp.
        MenuBackgroundPass.enqueue(drawOverlay = true)
        Minecraft.getInstance().gameRenderer.panorama().extractRenderState(ctx, width, height)
        // Blur the panorama behind the compose layer
        ctx.blurBeforeThisStratum()
        super.extractRenderState(ctx, mouseX, mouseY, tickDelta)
    }

    /**
     * Left empty so the vanilla background does not cover the panorama.
     */
    override fun extractBackground(ctx: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, tickDelta: Float) {
        // no vanilla background
    }

    @Composable
    override fun compose() {
        // Built once; page indices depend on it, so modsPageAvailable is not re-read while the
        // screen is open.
        val pages = remember {
            buildList {
                add(OnboardingPage.LOOK_AND_FEEL)
                if (OnboardingFeatures.modsPageAvailable) add(OnboardingPage.MODS)
                add(OnboardingPage.DONE)
            }
        }
        var page by remember { mutableIntStateOf(0) }

        // editable copies of the stored onboarding choices
        var lightTheme by remember { mutableStateOf(PolyPlusConfig.onboardingLightTheme) }
        var uiStyle by remember { mutableIntStateOf(PolyPlusConfig.onboardingUiStyle) }
        var toggleSprint by remember { mutableStateOf(PolyPlusConfig.onboardingToggleSprint) }
        var motionBlur by remember { mutableIntStateOf(PolyPlusConfig.onboardingMotionBlur.coerceIn(0, 10)) }
        // seed performance mode from the stored motion blur;
        // once the blur sampler has sampled, adopt its recommendation.
        var performanceMode by remember { mutableStateOf(PolyPlusConfig.onboardingMotionBlur <= 0) }
        // Keyed on the sampled flag, this overrides the player's performance toggle once sampling
        // completes.
        LaunchedEffect(AdaptiveBlurDefaults.sampled) {
            if (AdaptiveBlurDefaults.sampled) performanceMode = AdaptiveBlurDefaults.recommendsPerformance
        }
        val maxGuiScale = remember { OnboardingFeatures.maxGuiScale() }
        var guiScale by remember {
            // Keeps a stored scale above what this window allows within range; 0 stays as auto.
            mutableIntStateOf(Minecraft.getInstance().options.guiScale().get().coerceIn(0, maxGuiScale))
        }

        // apply the manual theme preview as it changes
        LaunchedEffect(lightTheme, uiStyle) {
            OnboardingFeatures.applyTheme(lightTheme, uiStyle)
        }

        // persists every choice and routes into main menu
        val finish = remember {
            {
                PolyPlusConfig.onboardingLightTheme = lightTheme
                PolyPlusConfig.onboardingUiStyle = uiStyle
                PolyPlusConfig.onboardingToggleSprint = toggleSprint
                // 0 == performance mode ON; otherwise the player's chosen blur
                PolyPlusConfig.onboardingMotionBlur = if (performanceMode) 0 else motionBlur
                PolyPlusConfig.onboardingGuiScale = guiScale
                // The completed flag is set before saving so it is persisted with the choices.
                PolyPlusConfig.onboardingCompleted = true
                PolyPlusConfig.save()
                // Runs after save so it applies the values just stored.
                OnboardingFeatures.applySavedSettings()
                Minecraft.getInstance().gui.setScreen(PolyPlusMainMenuScreen())
            }
        }

        // while PolyBlur is installed but hasn't sampled yet, the mods page shows a waiting page
        // and continuing is disabled.
        val waitingForOptimization =
            pages[page] == OnboardingPage.MODS && OnboardingFeatures.polyBlurAvailable && !AdaptiveBlurDefaults.sampled

        Theme {
            // The canvas (1920x1080) is scaled as one uniform unit - by window fit x guiScale table x a 0.88 shrink - so both its size and its text track the chosen step.
            BoxWithConstraints(Modifier.fillMaxSize()) {
                // A guiScale of 0 (auto) is sized as the largest allowed step.
                val factor = guiScaleFactorFor(if (guiScale > 0) guiScale else maxGuiScale)
                val flatten = 0.88f // additionally shrink the layout, with proportionally smaller text
                // Window fit times the step factor times about 1.548 (1.8 × 16 / 18.6) times 0.88;
                // a 960x1080 window fits at min(0.5, 1.0) = 0.5, giving about 0.68 × factor.
                val scale = (maxWidth.value / 1920f).coerceAtMost(maxHeight.value / 1080f) * factor * (1.8f * 16f / 18.6f) * flatten
                // raise the SVG oversampling when the canvas is scaled up so graphics stay sharp
                CompositionLocalProvider(localUiOversample provides (localUiOversample.current * scale.coerceAtLeast(1f))) {
                // requiredSize keeps the layout at 1920x1080 dp whatever the window is, so only
                // the graphics layer scale changes its on-screen size.
                Box(Modifier.align(Alignment.Center).requiredSize(1920.dp, 1080.dp).graphicsLayer { scaleX = scale; scaleY = scale; transformOrigin = TransformOrigin.Center }) {
                // The panel holding the current page
                Box(
                    Modifier
                        .offset(520.dp, 210.dp)
                        .size(880.dp, 660.dp)
                        .shadow(29.dp, PANEL_SHAPE, ambientColor = ShadowColor, spotColor = ShadowColor)
                        .clip(PANEL_SHAPE)
                        .background(PageBackground.copy(alpha = 0.9f))
                        .border(BorderWidth, localTheme.current.borderColor, PANEL_SHAPE),
                ) {
                    when (pages[page]) {
                        OnboardingPage.LOOK_AND_FEEL ->
                            LookAndFeelPage(
                                lightTheme, onLightTheme = { lightTheme = it },
                                uiStyle, onUiStyle = { uiStyle = it },
                                guiScale, maxGuiScale, onGuiScale = { guiScale = it },
                            )
                        OnboardingPage.MODS -> if (waitingForOptimization) OptimizingPage() else ModsPage(
                            toggleSprint, onToggleSprint = { toggleSprint = it },
                            motionBlur, onMotionBlur = { motionBlur = it },
                            performanceMode, onPerformance = { on ->
                                performanceMode = on
                                // turning performance off needs a real blur - restore the default if the slider was at 0
                                if (!on && motionBlur < 1) motionBlur = 3
                            },
                        )
                        OnboardingPage.COSMETICS -> CosmeticsPage(
                            onRefresh = { PolyPlusClient.refreshCosmetics() },
                            onCustomize = {
                                finish()
                                PolyPlusOneConfigIntegration.openCosmetics()
                            },
                        )
                        OnboardingPage.DONE -> DonePage()
                    }
                    BottomNavigation(
                        pageIndex = page,
                        pageCount = pages.size,
                        onFinish = finish,
                        onBack = { page -= 1 },
                        onNextPage = { if (page == pages.size - 1) finish() else page += 1 },
                        continueEnabled = !waitingForOptimization,
                    )
                }
            }
            }
            }
        }
    }
}
