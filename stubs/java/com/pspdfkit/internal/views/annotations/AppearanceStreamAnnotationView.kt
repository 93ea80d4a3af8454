// Stand-in for the PDF SDK's AppearanceStreamAnnotationView (internal): an annotation view that shows the annotation's rendered appearance stream; called members only.
package com.pspdfkit.internal.views.annotations

import android.content.Context
import android.view.View
import com.pspdfkit.annotations.Annotation

internal abstract class AppearanceStreamAnnotationView(context: Context) : View(context), AnnotationView<Annotation> {

    /** Whether the bounding box is refreshed once the next rendering arrives. */
    var refreshBoundingBoxAfterRendering: Boolean = false

    /** Called once the next rendering arrives. */
    var onRenderedListener: Runnable? = null
}
