// Stand-in for the PDF SDK's com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy: how an annotation shown in an
// overlay view is drawn.
package com.pspdfkit.ui.rendering;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

public interface AnnotationOverlayRenderStrategy {
    /** Drawn from the annotation's appearance stream, or by the platform views. */
    enum Strategy { AP_STREAM_RENDERING, PLATFORM_RENDERING }

    @NonNull
    Strategy getOverlayRenderStrategy(@NonNull Annotation annotation);
}
