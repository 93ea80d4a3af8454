// Stand-in for the PDF SDK's AnnotationsListState (internal): what the annotation list screen shows.
package com.pspdfkit.internal.annotations

import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.views.outline.annotations.ListItem

internal data class AnnotationsListState(
    val annotations: List<ListItem> = emptyList(),
    val isLoadingAnnotations: Boolean = false,
    val configuration: PdfConfiguration? = null,
    val themeConfiguration: OutlineViewThemeConfiguration? = null,
    val isAnnotationEditingPossible: Boolean = false,
    val isAnnotationEditingEnabled: Boolean = false,
    val isAnnotationListReorderingEnabled: Boolean = false,
    val isParentVisible: Boolean = false,
)
