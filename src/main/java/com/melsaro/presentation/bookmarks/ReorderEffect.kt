package com.melsaro.presentation.bookmarks

import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.ui.composables.SlideState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the swap only when the reordering flag is true. The launch runs inside the LaunchedEffect
 * scope, so it is cancelled if that flag changes again.
 */
internal class ReorderEffect(
    private val dragIndex: MutableIntState,
    private val dropIndex: MutableIntState,
    private val bookmarks: List<Bookmark>,
    private val slideStates: SnapshotStateMap<Bookmark, SlideState>,
    private val isReordering: MutableState<Boolean>
) {
    fun invoke(scope: CoroutineScope) {
        if (isReordering.value) {
            scope.launch { ApplyReorder(dragIndex, dropIndex, bookmarks, slideStates, isReordering).invoke(this) }
        }
    }
}
