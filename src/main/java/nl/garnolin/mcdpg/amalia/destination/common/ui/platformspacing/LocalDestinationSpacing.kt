package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.runtime.compositionLocalOf

/**
 * Without a provider in scope, readers get a default spacing whose bottom is 0, so no extra
 * padding is added.
 */
val LocalDestinationSpacing = compositionLocalOf { AmaliaDestinationSpacing() }
