package com.pspdfkit.internal.ui.annotations

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import com.pspdfkit.internal.annotations.AnnotationListValues
import com.pspdfkit.internal.annotations.AnnotationsListState
import com.pspdfkit.internal.annotations.getAnnotationListItemStyling
import com.pspdfkit.internal.annotations.getAnnotationsListItemsForPageIndex
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.ui.composables.SlideState
import com.pspdfkit.internal.ui.composables.dragToReorder
import com.pspdfkit.internal.ui.composables.indicateAsDragged
import com.pspdfkit.internal.views.outline.annotations.ListItem

/**
 * The whole list is divided into items to achieve a dynamic behaviour. It should allow to
 * add dynamic header footers between items and enable drag to reorder items functionality.
 *
 * @param listItems - A list of all annotation list items.
 * @param slideStates - The list tracking all items slide states for 'Drag to Reorder' gesture.
 * @param state - The current annotations list state needed for configuring drag to reorder.
 * @param isEditing - Whether the list is being edited; drag to reorder and swipe to delete are
 * only enabled while editing.
 * @param shouldStopDragToReorder - Passed to the individual list items to put an end to the
 * dragging gesture if needed.
 * @param itemsBetweenHeaders - A list of all items (elements of listItems list)
 * between the headers to facilitate dragging gesture.
 * @param dragDelta - The vertical drag offset, updated while dragging.
 * @param currentIndex - The index of currently dragged item.
 * @param destinationIndex - The index of the destination position.
 * @param isPlaced - Updated when a dragged [ListItem] is placed.
 * @param context - Used to resolve the page header titles.
 * @param onDeleteConfirmed - A callback passed to the items dismissible wrapper modifier that
 * is triggered on confirmed item deletion.
 * @param values - Collection of sizing constants.
 * @param configuration - Configuration needed for measuring the dismiss threshold.
 * @param theme - The theme used to style the list items.
 * @param onItemClick - The callback taking a [ListItem] that triggers when the list item is tapped.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class AnnotationsListItems(
    private val listItems: List<ListItem>,
    private val slideStates: SnapshotStateMap<ListItem, SlideState>,
    private val state: AnnotationsListState,
    private val isEditing: MutableState<Boolean>,
    private val shouldStopDragToReorder: MutableState<Boolean>,
    private val itemsBetweenHeaders: SnapshotStateList<ListItem>,
    private val dragDelta: MutableFloatState,
    private val currentIndex: MutableIntState,
    private val destinationIndex: MutableIntState,
    private val isPlaced: MutableState<Boolean>,
    private val context: Context,
    private val onDeleteConfirmed: (ListItem) -> Unit,
    private val values: AnnotationListValues,
    private val configuration: Configuration,
    private val theme: OutlineViewThemeConfiguration,
    private val onItemClick: (ListItem) -> Unit,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // An index past the end of listItems emits nothing, so a lazy list whose count lags behind
        // a shrinking list does not crash.
        val listItem = listItems.getOrNull(index) ?: return
        // Items without an entry in slideStates are treated as not sliding.
        val slideState = slideStates[listItem] ?: SlideState.NONE
        // Drag-to-reorder needs editing mode and a current configuration; the item then decides
        // from that configuration and how many list items share its page index, so reorder rules
        // can depend on the page's item count.
        val isDraggable = isEditing.value && state.configuration != null && listItem.canBeDragged(
            state.configuration,
            listItems.getAnnotationsListItemsForPageIndex(listItem.pageIndex).size,
        )
        // Dragged neighbours move a whole item height: UP animates to -itemHeight, DOWN to
        // +itemHeight, and any other state rests at 0. With itemHeight 60, an item sliding UP
        // animates from 0 to -60.
        val yGestureTranslation by animateIntAsState(
            targetValue = when (slideState) {
                SlideState.UP -> -itemHeight
                SlideState.DOWN -> itemHeight
                else -> 0
            },
            label = "drag_to_reorder_vertical_translation",
        )

        // Keying on the list item keeps remembered state, such as the dismiss state and slide
        // updater, bound to the item and not to its position when items are reordered or removed.
        androidx.compose.runtime.key(listItem) {
            Column(
                modifier = Modifier
                    .then(
                        if (isDraggable && !shouldStopDragToReorder.value) {
                            // The offset is applied only while dragging is enabled; once
                            // shouldStopDragToReorder is set, the item renders untranslated until
                            // the flag is cleared.
                            Modifier.dragToReorder(
                                item = listItem,
                                itemList = listItems,
                                itemHeight = itemHeight,
                                updateSlideState = remember { SlideStateSetter(slideStates) },
                                onStartDrag = ItemsBetweenHeadersUpdater(
                                    itemsBetweenHeaders = itemsBetweenHeaders,
                                    listItems = listItems,
                                ),
                                onDrag = DragChangeHandler(
                                    listItems,
                                    dragDelta,
                                    currentIndex,
                                    destinationIndex,
                                    shouldStopDragToReorder,
                                ),
                                onStopDrag = remember { DragEndHandler(isPlaced, currentIndex, destinationIndex) },
                            ).offset { IntOffset(x = 0, y = yGestureTranslation) }
                        } else {
                            // A plain Modifier leaves the item without drag handling or
                            // translation.
                            Modifier
                        },
                    )
                    .indicateAsDragged(currentIndex.value == index),
            ) {
                // Confirming always returns true, so the dismiss state settles in whatever
                // direction was reached; deletion is only reported for DismissedToStart.
                val dismissState = rememberDismissState(
                    confirmStateChange = { value ->
                        if (value == DismissValue.DismissedToStart) {
                            onDeleteConfirmed(listItem)
                        }
                        true
                    },
                )
                // Page headers are neither swipeable nor clickable, and a header with no
                // resolvable title renders nothing but the divider.
                if (listItem is ListItem.PageHeaderListItem) {
                    listItem.getTitle(context)?.let {
                        AnnotationListHeader(title = it, values = values)
                    }
                } else {
                    // With an empty direction set, swiping is disabled, so outside editing items
                    // cannot be deleted.
                    SwipeToDismiss(
                        state = dismissState,
                        directions = if (isDraggable) setOf(DismissDirection.EndToStart) else setOf(),
                        dismissThresholds = DismissThresholdProvider(configuration),
                        background = {
                            with(SwipeDeleteBackgroundContent(
                                isItemEditableAndEditing = isDraggable,
                                dismissState = dismissState,
                                theme = theme,
                                values = values,
                            )) { invoke() }
                        },
                        dismissContent = {
                            val annotationListItemsStyling =
                                theme.getAnnotationListItemStyling()
                            val modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // A tap reports the item itself, not its index, so the
                                    // callback stays correct after reordering.
                                    onItemClick.invoke(
                                        listItem,
                                    )
                                }
                            AnnotationListItem(
                                listItem = listItem,
                                isReorderEnabled = isDraggable,
                                annotationListItemsStyling = annotationListItemsStyling,
                                values = values,
                                modifier = modifier,
                            )
                        },
                    )
                }
                // Every item, including a header, ends with a divider.
                Divider()
            }
        }
    }
}
