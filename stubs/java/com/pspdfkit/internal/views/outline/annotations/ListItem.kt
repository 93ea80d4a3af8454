// Stand-in for the PDF SDK's annotation list entries (internal): page headers, annotations and the footer.
package com.pspdfkit.internal.views.outline.annotations

import com.pspdfkit.annotations.Annotation

internal sealed class ListItem {
    abstract val pageIndex: Int

    data class PageHeaderListItem(override val pageIndex: Int) : ListItem()

    data class AnnotationListItem(val annotation: Annotation) : ListItem() {
        override val pageIndex: Int
            get() = annotation.pageIndex
    }

    object FooterListItem : ListItem() {
        override val pageIndex: Int = -1
    }
}
