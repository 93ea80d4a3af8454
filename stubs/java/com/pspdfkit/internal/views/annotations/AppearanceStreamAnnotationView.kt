// Stand-in for the PDF SDK's AppearanceStreamAnnotationView (internal): an annotation view that shows the annotation's
// rendered appearance stream; called members only.
package com.pspdfkit.internal.views.annotations

import com.pspdfkit.annotations.Annotation

interface AppearanceStreamAnnotationView : AnnotationView<Annotation> {
    /** When set, the bounding box is refreshed once the next rendering has arrived. */
    var refreshBoundingBoxAfterRendering: Boolean

    /** Called once after the next rendering has been shown. */
    var onRenderedListener: Runnable?
}
