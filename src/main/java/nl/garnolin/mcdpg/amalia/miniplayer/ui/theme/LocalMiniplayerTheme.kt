package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local with no usable default: reading it outside a provider throws, so every miniplayer
 * tree must provide a theme.
 */
val LocalMiniplayerTheme: ProvidableCompositionLocal<MiniplayerTheme> =
    staticCompositionLocalOf { throw IllegalStateException("MiniplayerTheme not provided") }
