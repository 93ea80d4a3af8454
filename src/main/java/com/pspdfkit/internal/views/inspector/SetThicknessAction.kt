package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.utilities.PresentationUtils

internal class SetThicknessAction(
    val thickness: Float,
    val factory: AnnotationEditingInspectorFactory,
) : (Annotation) -> Boolean {
    /**
     * The page size is null when the fragment has no document. The utility's boolean decides
     * whether a change is reported.
     */
    override fun invoke(annotation: Annotation): Boolean {
        val document = factory.controller.fragment.document
        return PresentationUtils.setAnnotationThickness(
            annotation,
            thickness,
            document?.getPageSize(annotation.pageIndex),
            factory.controller.fragment.annotationConfiguration
        )
    }
}
