package com.pspdfkit.internal.ui.annotations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.DismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pspdfkit.internal.annotations.AnnotationListValues
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.ui.composables.SwipeDeleteBackground
import com.pspdfkit.internal.ui.composables.SwipeDeleteBackgroundStyling

/**
 * A composable for the background used during swiping an annotation to delete it.
 *
 * @param isItemEditableAndEditing If the item is being edited and can be deleted, shows the background.
 * @param dismissState The [DismissState] which holds the [DismissDirection] of the swipe action, in order to show the right background.
 * @param theme The [OutlineViewThemeConfiguration] which holds the color and icons of the background.
 * @param values The [AnnotationListValues] which holds the height of the annotation item.
 */
internal class SwipeDeleteBackgroundContent(
    private val isItemEditableAndEditing: Boolean,
    private val dismissState: DismissState,
    private val theme: OutlineViewThemeConfiguration,
    private val values: AnnotationListValues,
) {

    /**
     * The content runs in a RowScope so that it can be passed as the background slot of the
     * swipe-to-dismiss row.
     */
    @Composable
    operator fun RowScope.invoke() {
        // Items that are not both editable and in editing mode show no background, so nothing is
        // drawn behind the row while it is swiped.
        if (isItemEditableAndEditing) {
            // The delete background takes the item height, which keeps it the same size as the row
            // it sits behind; the dismiss direction decides which side the icon is placed on.
            SwipeDeleteBackground(
                direction = dismissState.dismissDirection,
                deleteBackground = theme.bookmarksDeleteBackgroundColor,
                deleteIcon = theme.annotationsDeleteIcon,
                styling = SwipeDeleteBackgroundStyling(),
                modifier = Modifier
                    .height(values.listItemHeight)
                    .fillMaxWidth(),
            )
        }
    }
}
