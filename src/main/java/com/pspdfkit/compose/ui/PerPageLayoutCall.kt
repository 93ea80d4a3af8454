package com.pspdfkit.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Binds a box scope so PerPageLayout can be called as a plain composable.
 */
internal class PerPageLayoutCall(
    private val boxScope: BoxScope,
    private val modifier: Modifier,
    private val content: @Composable (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        boxScope.PerPageLayout(modifier, content)
    }
}
