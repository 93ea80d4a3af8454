package com.pspdfkit.compose.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

/**
 * Adapts a page-index composable to the pager's content lambda, ignoring the pager scope.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class PerPageVerticalContent(
    private val content: @Composable (Int) -> Unit,
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        content(page)
    }
}
