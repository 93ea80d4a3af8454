// Stand-in for the PDF SDK's annotation list entries (internal): page headers, annotations and the footer.
package com.pspdfkit.internal.views.outline.annotations

import android.content.Context
import com.pspdfkit.R
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.utilities.LocalizationUtils

internal sealed class ListItem {
    abstract val pageIndex: Int

    /** Whether the entry can be dragged to another place among the [annotationsOnPage] entries of its page. */
    open fun canBeDragged(configuration: PdfConfiguration, annotationsOnPage: Int): Boolean = false

    data class PageHeaderListItem(override val pageIndex: Int) : ListItem() {
        fun getTitle(context: Context): String? =
            LocalizationUtils.getLocalizedString(context, R.string.pspdf__annotation_list_page, null, pageIndex + 1)
    }

    data class AnnotationListItem(val annotation: Annotation) : ListItem() {
        override val pageIndex: Int
            get() = annotation.pageIndex

        // As the list's AnnotationItem reorders: an editable, unlocked annotation that is no form widget, on a page
        // with at least two of them.
        override fun canBeDragged(configuration: PdfConfiguration, annotationsOnPage: Int): Boolean =
            !annotation.isLocked && annotation.type != AnnotationType.WIDGET && annotationsOnPage >= 2 &&
                Modules.getFeatures().canEditAnnotation(configuration, annotation)
    }

    object FooterListItem : ListItem() {
        override val pageIndex: Int = -1
    }
}
