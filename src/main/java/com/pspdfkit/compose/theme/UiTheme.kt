package com.pspdfkit.compose.theme

import androidx.compose.runtime.Composable

object UiTheme {

    /**
     * Retrieves the current [UiColorScheme] at the call site's position in the hierarchy.
     */
    val colors: UiColorScheme
        /**
         * Composable getter because reading a composition local needs composition scope.
         */
        @Composable
        get() = LocalPdfColorScheme.current
}
