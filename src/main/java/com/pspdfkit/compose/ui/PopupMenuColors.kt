package com.pspdfkit.compose.ui

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colors of a pop-up menu.
 *
 * @param backgroundColor the color of the background of the pop-up menu.
 * @param foregroundColor the color of the text in the pop-up menu.
 */
data class PopupMenuColors(
    val backgroundColor: Color,
    val foregroundColor: Color
) {
    companion object {
        /**
         * Creates pop-up menu colors from the surface and on-surface colors of the given [Colors].
         *
         * @param colors material [Colors] for a custom override of [MaterialTheme.colors]
         */
        @Composable
        fun defaultFromSurface(colors: Colors = MaterialTheme.colors): PopupMenuColors {
            // Surface gives the background and onSurface the text, so the menu follows the theme's
            // light or dark colors.
            return PopupMenuColors(
                backgroundColor = colors.surface,
                foregroundColor = colors.onSurface
            )
        }
    }
}
