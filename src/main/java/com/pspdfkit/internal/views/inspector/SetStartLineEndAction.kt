package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.internal.utilities.PresentationUtils
import kotlin.jvm.internal.Ref

/**
 * Replaces only the start line end and keeps the current end. On success, the end that was kept
 * goes into lineEnd2.
 */
internal class SetStartLineEndAction(val value: LineEndType, val lineEnd2: Ref.ObjectRef<LineEndType?>) : (Annotation) -> Boolean {
    override fun invoke(annotation: Annotation): Boolean {
        // Annotations without line ends return false and are left unchanged.
        val lineEnds = PresentationUtils.getLineEnds(annotation) ?: return false
        if (PresentationUtils.setLineEnds(annotation, value, lineEnds.second)) {
            lineEnd2.element = lineEnds.second
            return true
        }
        return false
    }
}
