@file:SuppressLint

package com.melsaro.presentation.bookmarks

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.Text
import androidx.compose.material.ThresholdConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.pspdfkit.R
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.bookmarks.a_2
import com.pspdfkit.internal.configuration.theming.k
import com.pspdfkit.internal.utilities.ContextStrings
import com.pspdfkit.internal.ui.composables.SlideState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Item height in pixels, used as the vertical translation while reordering.
internal var itemHeightPx: Int = 0

/**
 * Bookmark list screen: a lazy list of swipeable, draggable rows over a toolbar, with a rename
 * dialog and an empty-state message layered on top. All mutation goes through the callbacks; this
 * composable only holds UI state.
 */
@Composable
fun BookmarkListComposable(
    modifier: Modifier,
    state: a_2,
    onAddBookmark: () -> Unit,
    onBookmarkClick: (Bookmark) -> Unit,
    onRenameBookMark: (Bookmark, String) -> Unit,
    onDeleteConfirmed: (Bookmark) -> Unit,
    onItemMoved: (Bookmark, Int) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // Rebuilt on every recomposition from the current context and density, so sizes follow
    // configuration changes.
    val dimensions = BookmarkListDimensions(context, density)

    val bookmarks = state.f()

    // Without theme data nothing is drawn at all, not even the empty-state text.
    val theme = state.j() ?: return

    val isEditing = remember { mutableStateOf(false) }
    val isDialogVisible = remember { mutableStateOf(false) }
    val selectedBookmark = remember { mutableStateOf<Bookmark?>(null) }
    val highlightAdded = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val isReordering = remember { mutableStateOf(false) }
    // -1 means no row is being dragged; any row whose index equals this value is drawn as the
    // dragged item.
    val dragIndex = remember { mutableIntStateOf(-1) }
    val dropIndex = remember { mutableIntStateOf(0) }
    // Seeded once with the bookmarks present on first composition. Rows added later have no entry,
    // and rendering treats a missing entry as NONE.
    val slideStates = remember { mutableStateMapOf<Bookmark, SlideState>().apply { bookmarks.forEach { this[it] = SlideState.NONE } } }

    // Written on every recomposition so the shared global always matches the current density. Row
    // translations read it, e.g. a 56dp item at density 2.0 gives 112px.
    itemHeightPx = with(density) { dimensions.itemTotalHeight.toPx().toInt() }

    // Keyed on the reordering flag: the effect restarts when a drag ends (flag goes true) and
    // again when the swap finishes (flag goes false). Only the true transition does any work.
    LaunchedEffect(isReordering.value) { ReorderEffect(dragIndex, dropIndex, bookmarks, slideStates, isReordering).invoke(this) }

    // Leaves edit mode whenever the state's k() turns false, so drag and swipe handlers cannot
    // outlive that condition.
    LaunchedEffect(state.k()) { if (!state.k()) isEditing.value = false }

    val background = Color(theme.a)
    Column(
        modifier = modifier.background(color = background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                buildBookmarkItems(
                    bookmarks, slideStates, dragIndex, isEditing,
                    isReordering, dropIndex, onDeleteConfirmed, configuration,
                    theme, dimensions, state, onBookmarkClick,
                    highlightAdded, selectedBookmark, isDialogVisible, this
                )
            }
            androidx.compose.animation.AnimatedVisibility(
                visible = isDialogVisible.value,
                modifier = Modifier.align(Alignment.Center)
            ) {
                val name = ContextStrings.getString(context, R.string.pspdf__name)
                val bookmarkName = selectedBookmark.value?.name ?: ""
                val ok = ContextStrings.getString(context, R.string.pspdf__ok)
                val cancel = ContextStrings.getString(context, R.string.pspdf__cancel)
                RenameDialog(
                    name,
                    bookmarkName,
                    ok,
                    cancel,
                    { newName ->
                        isDialogVisible.value = false
                        // The dialog is closed before the rename is reported. If no bookmark is
                        // selected, the new name is dropped.
                        selectedBookmark.value?.let { onRenameBookMark(it, newName) }
                    },
                    { isDialogVisible.value = false },
                    { isDialogVisible.value = false }
                )
            }

            // Shown only when the list is empty.
            androidx.compose.animation.AnimatedVisibility(
                visible = bookmarks.isEmpty(),
                modifier = Modifier.align(Alignment.Center)
            ) {
                // Written while composing, so emptying the list forces edit mode off. The
                // toolbar's edit toggle is also disabled with no bookmarks.
                isEditing.value = false
                val textColor = Color(theme.c)
                Text(
                    text = stringResource(id = R.string.pspdf__no_bookmarks),
                    style = TextStyle(color = textColor)
                )
            }
        }

        val toolbarStyling = theme.toToolbarStyling(isEditing.value)
        BookmarkListToolbar(
            toolbarStyling,
            { addBookmarkAndScroll(onAddBookmark, scope, state, bookmarks, listState, highlightAdded) },
            { toggleReorderAndNotify(bookmarks, isEditing, onItemMoved) },
            bookmarks.isNotEmpty(),
            state.a(),
            state.c(),
            dimensions,
            Modifier.fillMaxWidth()
        )
    }
}

private fun addBookmarkAndScroll(
    onAddBookmark: () -> Unit,
    scope: CoroutineScope,
    state: a_2,
    bookmarks: List<Bookmark>,
    listState: LazyListState,
    highlightAdded: MutableState<Boolean>
) {
    onAddBookmark()
    scope.launch {
        ScrollToBookmark(state, bookmarks, listState, highlightAdded).invoke(this)
    }
}

/**
 * Flips edit mode, then sends current positions only on exit from edit mode.
 */
private fun toggleReorderAndNotify(
    bookmarks: List<Bookmark>,
    editState: MutableState<Boolean>,
    onItemMoved: (Bookmark, Int) -> Unit
) {
    editState.value = !editState.value

    if (!editState.value) {
        bookmarks.forEachIndexed { index, bookmark -> onItemMoved(bookmark, index) }
    }
}

/**
 * Vertical-only translation for a row. The density parameter is accepted but not used.
 */
internal fun dragOffset(offset: State<Int>, density: Density): IntOffset =
    IntOffset(0, offset.value)

internal fun setDragIndex(state: MutableIntState, index: Int) { state.intValue = index }

/**
 * Records a finished drag and raises the reordering flag. That flag change restarts the effect
 * that applies the swap.
 */
internal fun onDragEnd(
    isReordering: MutableState<Boolean>,
    dragIndex: MutableIntState,
    dropIndex: MutableIntState,
    from: Int,
    to: Int
) {
    isReordering.value = true
    dragIndex.intValue = from
    dropIndex.intValue = to
}

/**
 * A swipe must cover half the screen width before it dismisses, e.g. 180dp on a 360dp-wide screen.
 * The direction is ignored.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun dismissThreshold(configuration: Configuration, direction: DismissDirection): ThresholdConfig =
    FixedThreshold(Dp(configuration.screenWidthDp / 2f))

private fun buildBookmarkItems(
    bookmarks: List<Bookmark>,
    slideStates: SnapshotStateMap<Bookmark, SlideState>,
    dragIndex: MutableIntState,
    isEditing: MutableState<Boolean>,
    isReordering: MutableState<Boolean>,
    dropIndex: MutableIntState,
    onDeleteConfirmed: (Bookmark) -> Unit,
    configuration: Configuration,
    theme: k,
    dimensions: BookmarkListDimensions,
    state: a_2,
    onBookmarkClick: (Bookmark) -> Unit,
    highlightAdded: MutableState<Boolean>,
    selectedBookmark: MutableState<Bookmark?>,
    isDialogVisible: MutableState<Boolean>,
    scope: LazyListScope
) = scope.apply {
    // Items are addressed by index, not by key. Each row resolves its own bookmark and wraps its
    // content in key(bookmark).
    items(bookmarks.size) { index ->
        BookmarkItemContent(
            bookmarks = bookmarks,
            slideStates = slideStates,
            dragIndex = dragIndex,
            dropIndex = dropIndex,
            isEditing = isEditing,
            isReordering = isReordering,
            onDeleteConfirmed = onDeleteConfirmed,
            configuration = configuration,
            theme = theme,
            dimensions = dimensions,
            state = state,
            onBookmarkClick = onBookmarkClick,
            highlightAdded = highlightAdded,
            selectedBookmark = selectedBookmark,
            isDialogVisible = isDialogVisible,
            index = index
        ).render()
    }
}
