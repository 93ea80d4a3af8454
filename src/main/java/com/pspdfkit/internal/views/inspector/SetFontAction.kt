package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.utilities.PresentationUtils
import com.pspdfkit.ui.fonts.Font

internal class SetFontAction(
    private val selectedFont: Font,
    private val factory: AnnotationEditingInspectorFactory,
) : (Annotation) -> Boolean {
    /**
     * The page size is null when the fragment has no document. The utility's result decides
     * whether a change is reported.
     */
    override fun invoke(annotation: Annotation): Boolean {
        val document = factory.controller.fragment.document
        return PresentationUtils.setAnnotationFont(
            annotation,
            selectedFont,
            document?.getPageSize(annotation.pageIndex),
            factory.controller.fragment.annotationConfiguration
        )
    }
}
