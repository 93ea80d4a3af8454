// Stand-in for the PDF SDK's com.pspdfkit.compose.theme colour scheme locals: the UiColorScheme in effect (provided
// through localPdfColorScheme; without a provider every colour is unspecified, so components use their defaults).
package com.pspdfkit.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val localPdfColorScheme: ProvidableCompositionLocal<UiColorScheme> = staticCompositionLocalOf {
    val none = Color.Unspecified
    UiColorScheme(
        MainToolbarColors(none, none, ToolbarPopupColors(none), none),
        SettingsColorScheme(none, none, none, none, none, none, none),
        DocumentInfoColorScheme(none, none, none, none, none, none, none, none),
    )
}

@get:JvmName("getLocalPdfColorSchemeUpper")
val LocalPdfColorScheme: ProvidableCompositionLocal<UiColorScheme>
    get() = localPdfColorScheme

val uiColors: UiColorScheme
    @Composable
    @ReadOnlyComposable
    get() = localPdfColorScheme.current
