package com.pspdfkit.internal.ui.annotations

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pspdfkit.internal.annotations.AnnotationListValues
import com.pspdfkit.internal.annotations.AnnotationsListState
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.views.outline.annotations.ListItem
import com.pspdfkit.utils.debugTestTag

/**
 * Content of the animated annotations list footer, showing the loading state
 * ([AnnotationsListState.isLoadingAnnotations]) and the number of list items.
 */
internal class AnnotationsListFooter(
    private val state: AnnotationsListState,
    private val listItems: List<ListItem>,
    private val theme: OutlineViewThemeConfiguration,
    private val values: AnnotationListValues,
) {

    /**
     * The animated scope is accepted to fit the animated visibility content slot but is not used
     * here.
     */
    @Composable
    operator fun invoke(animatedScope: AnimatedVisibilityScope) {
        // Visibility follows the loading flag only. The count is the size of listItems, which
        // includes page header entries as well as annotations.
        AnnotationListFooter(
            isLoadingText = state.isLoadingAnnotations,
            annotationCount = listItems.size,
            colorInt = theme.defaultTextColor,
            padding = values.footerPadding,
            modifier = Modifier.fillMaxWidth().debugTestTag("Annotations List Footer"),
        )
    }
}
