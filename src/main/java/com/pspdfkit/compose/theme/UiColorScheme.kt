package com.pspdfkit.compose.theme

import androidx.compose.runtime.Immutable

/**
 * Groups the per-screen schemes read through UiTheme.colors.
 */
@Immutable
data class UiColorScheme(
    val mainToolbar: MainToolbarColors,
    val settingsColorScheme: SettingsColorScheme,
    val documentInfoColorScheme: DocumentInfoColorScheme
)
