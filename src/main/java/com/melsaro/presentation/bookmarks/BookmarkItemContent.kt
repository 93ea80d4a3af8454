package com.melsaro.presentation.bookmarks

import android.content.res.Configuration
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Divider
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.bookmarks.a_2
import com.pspdfkit.internal.configuration.theming.k
import com.pspdfkit.internal.ui.composables.SlideState
import com.melsaro.presentation.utils.touch.dragToReorder
import com.melsaro.presentation.utils.touch.draggedItem

/**
 * One list row: drag-to-reorder and swipe-to-delete, both active only in edit mode, with a divider
 * underneath.
 */
internal class BookmarkItemContent(
    private val bookmarks: List<Bookmark>,
    private val slideStates: SnapshotStateMap<Bookmark, SlideState>,
    private val dragIndex: MutableIntState,
    private val dropIndex: MutableIntState,
    private val isEditing: MutableState<Boolean>,
    private val isReordering: MutableState<Boolean>,
    private val onDeleteConfirmed: (Bookmark) -> Unit,
    private val configuration: Configuration,
    private val theme: k,
    private val dimensions: BookmarkListDimensions,
    private val state: a_2,
    private val onBookmarkClick: (Bookmark) -> Unit,
    private val highlightAdded: MutableState<Boolean>,
    private val selectedBookmark: MutableState<Bookmark?>,
    private val isDialogVisible: MutableState<Boolean>,
    private val index: Int
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun render() {
        // The index may be stale after the list shrinks. In that case the row draws nothing.
        val bookmark = bookmarks.getOrNull(index) ?: return
        val slideState = slideStates[bookmark] ?: SlideState.NONE
        // Neighbours slide by exactly one item height while another row is dragged past them.
        val offsetY = animateIntAsState(
            when (slideState) {
                SlideState.UP -> -itemHeightPx
                SlideState.DOWN -> itemHeightPx
                else -> 0
            },
            label = "drag_to_reorder_vertical_translation"
        )
        val isDragging = dragIndex.intValue == index

        key(bookmark) {
            // The drag gesture and offset exist only in edit mode. Outside it, rows cannot move.
            val reorderModifier = if (isEditing.value) {
                Modifier
                    .dragToReorder(
                        bookmark,
                        bookmarks,
                        itemHeightPx,
                        { param, slideState -> slideStates[param] = slideState },
                        { setDragIndex(dragIndex, it) },
                        onStopDrag = { from, to -> onDragEnd(isReordering, dragIndex, dropIndex, from, to) }
                    )
                    .offset { dragOffset(offsetY, this) }
            } else {
                Modifier
            }

            Column(modifier = Modifier.then(reorderModifier).draggedItem(isDragging)) {
                val dismissState = rememberDismissState(
                    confirmStateChange = { if (it == DismissValue.DismissedToStart) { onDeleteConfirmed(bookmark) }; true }
                )

                SwipeToDismiss(
                    state = dismissState,
                    directions = if (isEditing.value) setOf(DismissDirection.EndToStart) else emptySet(),
                    dismissThresholds = { dismissThreshold(configuration, it) },
                    background = { SwipeBackground(dismissState, theme, dimensions, isEditing).renderSwipeBackground(this) },
                    dismissContent = {
                        SwipeContent(
                            theme = theme,
                            state = state,
                            bookmark = bookmark,
                            bookmarks = bookmarks,
                            onBookmarkClick = onBookmarkClick,
                            dimensions = dimensions,
                            isEditing = isEditing,
                            highlightAdded = highlightAdded,
                            isDialogVisible = isDialogVisible,
                            selectedBookmark = selectedBookmark
                        ).renderSwipeContent(this)
                    }
                )

                Divider()
            }
        }
    }
}
