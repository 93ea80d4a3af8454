package com.pspdfkit.internal.ui.bookmarks

import android.content.res.Configuration
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.bookmarks.BookmarkListState
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.ui.composables.SlideState
import com.pspdfkit.internal.ui.composables.dragToReorder
import com.pspdfkit.internal.ui.composables.indicateAsDragged

/**
 * Renders one row of the bookmark list for a given index, combining drag-to-reorder and
 * swipe-to-delete, both active only while editing.
 */
internal class BookmarkListItemContent(
    private val bookmarks: List<Bookmark>,
    private val slideStates: SnapshotStateMap<Bookmark, SlideState>,
    private val currentIndex: MutableIntState,
    private val isEditing: MutableState<Boolean>,
    private val isPlaced: MutableState<Boolean>,
    private val destinationIndex: MutableIntState,
    private val onDeleteConfirmed: (Bookmark) -> Unit,
    private val configuration: Configuration,
    private val theme: OutlineViewThemeConfiguration,
    private val bookmarkListValues: BookmarkListValues,
    private val state: BookmarkListState,
    private val isBookmarkAdded: MutableState<Boolean>,
    private val onBookmarkClick: (document: Bookmark) -> Unit,
    private val clickedBookmark: MutableState<Bookmark?>,
    private val shouldShowRenameDialog: MutableState<Boolean>,
) : @Composable LazyItemScope.(Int) -> Unit {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index past the end of the list renders nothing instead of throwing.
        val bookmark = bookmarks.getOrNull(index) ?: return
        // Bookmarks with no entry in the map are treated as not displaced.
        val slideState = slideStates[bookmark] ?: SlideState.NONE
        // A neighbour displaced by a drag shifts by exactly one row height, up or down, so the
        // dragged row can take its slot.
        val offset = when (slideState) {
            SlideState.UP -> -itemHeight
            SlideState.NONE -> 0
            SlideState.DOWN -> itemHeight
        }
        // Animating the offset makes neighbours glide into place instead of jumping.
        val translation by animateIntAsState(
            targetValue = offset,
            label = "drag_to_reorder_vertical_translation",
        )
        val isCurrent = currentIndex.intValue == index
        // Keyed by bookmark so the item keeps its state while being reordered.
        key(bookmark) {
            // Reorder gestures and the translation apply only in editing mode; otherwise the row
            // keeps a plain modifier.
            val dragModifier = if (isEditing.value) {
                // Remembered so the lambdas stay the same objects across recompositions within
                // this keyed item.
                val updateSlideState = remember {
                    { item: Bookmark, newSlideState: SlideState -> slideStates[item] = newSlideState }
                }
                val updateCurrentIndex = remember {
                    { newIndex: Int -> currentIndex.intValue = newIndex }
                }
                // On drag end, the placed flag, current index and destination are all set
                // together, so whoever reads the flag sees both indices.
                val destinationIndexChangedCallback = remember {
                    { current: Int, destination: Int ->
                        isPlaced.value = true
                        currentIndex.intValue = current
                        destinationIndex.intValue = destination
                    }
                }
                Modifier
                    .dragToReorder(
                        bookmark,
                        bookmarks,
                        itemHeight,
                        updateSlideState,
                        updateCurrentIndex,
                        onStopDrag = destinationIndexChangedCallback,
                    )
                    .offset { IntOffset(0, translation) }
            } else {
                Modifier
            }

            // Dragged styling applies whenever this index matches the current index, even outside
            // editing.
            val modifier = Modifier
                .then(dragModifier)
                .indicateAsDragged(isCurrent)
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Deletion fires only for an end-to-start dismissal; returning true accepts every
                // state change.
                val dismissState = rememberDismissState {
                    if (it == DismissValue.DismissedToStart) {
                        onDeleteConfirmed(bookmark)
                    }
                    true
                }
                // An empty direction set disables swiping outside editing mode.
                SwipeToDismiss(
                    state = dismissState,
                    directions = if (isEditing.value) setOf(DismissDirection.EndToStart) else emptySet(),
                    dismissThresholds = bookmarkDismissThresholds(configuration),
                    background = swipeDismissBackground(dismissState, theme, bookmarkListValues, isEditing),
                    dismissContent = swipeDismissContent(
                        theme,
                        state,
                        bookmark,
                        bookmarks,
                        bookmarkListValues,
                        isEditing,
                        isBookmarkAdded,
                        onBookmarkClick,
                        clickedBookmark,
                        shouldShowRenameDialog,
                    ),
                )
                Divider()
            }
        }
    }
}
