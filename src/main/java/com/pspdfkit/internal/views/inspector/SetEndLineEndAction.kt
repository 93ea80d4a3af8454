package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.internal.utilities.PresentationUtils
import kotlin.jvm.internal.Ref

/**
 * Replaces only the end line end and keeps the current start. On success, the start that was kept
 * goes into lineEnd1.
 */
internal class SetEndLineEndAction(val value: LineEndType, val lineEnd1: Ref.ObjectRef<LineEndType?>) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        // Annotations without line ends return false and are left unchanged.
        val lineEnds = PresentationUtils.getLineEnds(annotation) ?: return false
        if (PresentationUtils.setLineEnds(annotation, lineEnds.first, value)) {
            lineEnd1.element = lineEnds.first
            return true
        }
        return false
    }
}
