package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui

import androidx.compose.runtime.Composable

/**
 * A holder of default overlay composables [DefaultLoadingOverlay] and [DefaultErrorOverlay].
 *
 * Provides a stable access to default composables as shared static instances.
 */
internal object ComposableSingletonsPdfViewKt {
    /**
     * Both lambdas are created once and reused, so every use sees the same instance.
     */
    val lambda1: @Composable () -> Unit = { DefaultLoadingOverlay() }
    val lambda2: @Composable () -> Unit = { DefaultErrorOverlay() }
}
