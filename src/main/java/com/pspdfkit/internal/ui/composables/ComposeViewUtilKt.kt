package com.pspdfkit.internal.ui.composables

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Creates a [ComposeView] that shows [content].
 */
internal fun createComposeView(context: Context, content: @Composable () -> Unit = {}): ComposeView {
    return ComposeView(context).apply {
        // Dispose the Composition when viewLifecycleOwner is destroyed
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )

        // The lambda is wrapped, so the default empty content still produces a valid composition
        // that renders nothing.
        setContent { content() }
    }
}
