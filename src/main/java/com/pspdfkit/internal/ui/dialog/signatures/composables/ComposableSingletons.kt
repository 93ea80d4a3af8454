package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Holds the no-signatures content as one shared lambda, so callers pass the same instance each
 * time.
 */
internal object ComposableSingletons {
    val noSignaturesContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        NoSignaturesLambda.content(this)
    }
}
