package com.pspdfkit.internal.ui.annotations

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable

/**
 * A single shared lambda instance, so callers passing it as content reuse one object instead of a
 * new lambda each composition.
 */
object AnnotationHeaderFooterSingletons {
    val progressLambda: @Composable() AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator()
    }
}
