package com.pspdfkit.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melsaro.presentation.settings.ImageView

/**
 * Composable wrapper that shows a drawable resource id as an image with no extra modifier.
 */
internal class ThemeDrawableIcon(
    private val themeDrawable: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ImageView(
            Modifier,
            themeDrawable
        )
    }
}
