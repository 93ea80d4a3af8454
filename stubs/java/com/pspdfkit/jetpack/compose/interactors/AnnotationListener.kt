// Stand-in for the PDF SDK's com.pspdfkit.jetpack.compose.interactors.AnnotationListener: annotation selection events
// of a Compose DocumentView, as callbacks.
package com.pspdfkit.jetpack.compose.interactors

import androidx.compose.runtime.Immutable
import com.pspdfkit.annotations.Annotation

@Immutable
public class AnnotationListener(
    public val onAnnotationSelected: ((Annotation, Boolean) -> Unit)? = null,
    public val onAnnotationDeselected: ((Annotation, Boolean) -> Unit)? = null,
)
