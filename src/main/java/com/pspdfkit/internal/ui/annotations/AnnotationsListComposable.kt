package com.pspdfkit.internal.ui.annotations

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.melsaro.presentation.utils.touch.DragState
import com.pspdfkit.R
import com.pspdfkit.internal.annotations.AnnotationListStyle
import com.pspdfkit.internal.annotations.AnnotationsListState
import com.pspdfkit.internal.annotations.bottomBarStyling
import com.pspdfkit.internal.views.outline.annotations.AnnotationListItem
import kotlinx.coroutines.launch

/**
 * Written on every composition of AnnotationsListComposable and readable from outside it; it stays
 * 0 until the first composition and keeps the last value after the list leaves composition.
 */
var itemHeightPx = 0
    private set

@Composable
fun AnnotationsListComposable(
        state: AnnotationsListState,
        onItemClick: (AnnotationListItem) -> Unit,
        onDeleteConfirmed: (AnnotationListItem) -> Unit,
        onItemPositionSet: (AnnotationListItem, AnnotationListItem, Int) -> Unit,
        onClearAll: () -> Unit,
        modifier: Modifier
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // With no theme, nothing is composed at all, and none of the state or effects below are
    // created.
    val theme = state.theme ?: return
    val items = state.items
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    val styling = AnnotationListStyle(context, density)

    var showDeleteDialog by remember { mutableStateOf(false) }

    val selectedItems = remember { mutableStateListOf<AnnotationListItem>() }

    // Shared by the drag effects and every row as the running scroll offset during a drag, in
    // pixels.
    val scrollOffsetPx = remember { mutableFloatStateOf(0f) }

    val isDraggingByMenu = remember { mutableStateOf(false) }
    val isDraggingByRight = remember { mutableStateOf(false) }
    // -1 marks that no right-handle drag has started yet, since every valid list index is 0 or
    // greater.
    val draggingRightStartIndex = remember { mutableIntStateOf(-1) }
    val draggingRightCurrentIndex = remember { mutableIntStateOf(0) }
    val isEdittionModeActive = remember { mutableStateOf(false) }

    // Every item starts out without an active drag.
    val activeDrags = remember {
        mutableStateMapOf<AnnotationListItem, DragState>().apply {
            putAll(items.associateWith { DragState.NONE })
        }
    }
    // Keyed on the flag, so the effect restarts on each change. Only a switch to true starts
    // resetDrag, and switching back to false cancels a run still in flight.
    LaunchedEffect(isDraggingByRight.value) {
        if (isDraggingByRight.value) {
            launch {
                resetDrag(
                        onItemPositionSet,
                        items,
                        activeDrags,
                        scrollOffsetPx,
                        draggingRightStartIndex,
                        draggingRightCurrentIndex,
                        isDraggingByRight
                )
            }
        }
    }
    // Mirrors the effect above for menu-driven drags. It shares scrollOffsetPx and
    // draggingRightStartIndex with the right-handle drag, so both paths read and write the same
    // offset and start index.
    LaunchedEffect(isDraggingByMenu.value) {
        if (isDraggingByMenu.value) {
            launch {
                dragBorder(
                        onItemPositionSet,
                        items,
                        selectedItems,
                        activeDrags,
                        scrollOffsetPx,
                        draggingRightStartIndex,
                        isDraggingByMenu
                )
            }
        }
    }
    // Converts the style's dp height to whole pixels, dropping any fraction; for example, 56dp at
    // density 2.75 gives 154px.
    itemHeightPx = with(density) { styling.itemHeightPx.toPx() }.toInt()

    // Edit mode always ends when the state stops being busy. It is kept as it is while busy and
    // when busy starts.
    LaunchedEffect(state.isBusy) {
        if (!state.isBusy) {
            isEdittionModeActive.value = false
        }
    }
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier.background(Color(theme.backgroundColor))
    ) {
        Box(modifier = Modifier.fillMaxSize().weight(1f)) {
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                // Rows are addressed by position in items, so each row reads its entry through the
                // index. The shared drag state is passed to every row.
                items(items.size) { index ->
                    AnnotationListRow(
                            index = index,
                            items = items,
                            activeDrags = activeDrags,
                            state = state,
                            isEdittionModeActive = isEdittionModeActive,
                            isDraggingByMenu = isDraggingByMenu,
                            selectedItems = selectedItems,
                            scrollOffsetPx = scrollOffsetPx,
                            draggingRightStartIndex = draggingRightStartIndex,
                            draggingRightCurrentIndex = draggingRightCurrentIndex,
                            isDraggingByRight = isDraggingByRight,
                            onDeleteConfirmed = onDeleteConfirmed,
                            context = context,
                            configuration = configuration,
                            styling = styling,
                            theme = theme,
                            onItemClick = onItemClick
                    )
                }
                // Added after all rows, so the footer is always the last list entry and is present
                // even when items is empty.
                item {
                    AnnotationListFooter(items, state, theme, styling)
                }
            }
            // Qualified so the Column's scoped overload is not picked up from inside the Box.
            androidx.compose.animation.AnimatedVisibility(
                    visible = (items.isEmpty()),
                    modifier = Modifier.align(Alignment.Center)
            ) {
                // Runs whenever the empty-state content composes, including while it fades out. An
                // empty list therefore always forces edit mode off.
                isEdittionModeActive.value = false
                Text(
                        text = stringResource(R.string.pspdf__no_annotations),
                        style = TextStyle(color = Color(theme.defaultTextColor))
                )
            }
        }
        // The bottom bar needs both the footer flag and selection mode. Either one being false
        // hides it.
        AnimatedVisibility(
                visible = (state.isFooterVisible && state.isSelectionActive),
                modifier = Modifier
        ) {
            // Edit toggles the local mode flag. Delete only opens the confirmation dialog, and
            // nothing is removed until it is confirmed.
            AnnotationListBottomBar(
                    styling = bottomBarStyling(theme, isEdittionModeActive.value),
                    enabled = items.isNotEmpty(),
                    onEditClick = { isEdittionModeActive.value = !isEdittionModeActive.value },
                    onDeleteClick = { showDeleteDialog = true },
                    editingIcon = styling,
                    modifier = Modifier.fillMaxWidth()
            )
        }
        // Confirming calls onClearAll before closing the dialog. Cancelling or dismissing only
        // closes it, so onClearAll is never called.
        AnimatedVisibility(visible = showDeleteDialog) {
            AlertDialog(
                    onDismissRequest = { showDeleteDialog = false },
                    confirmButton = {
                        androidx.compose.material.TextButton(
                                onClick = {
                                    onClearAll()
                                    showDeleteDialog = false
                                }
                        ) {
                            androidx.compose.material.Text(
                                    text = context.getString(R.string.pspdf__delete_title)
                            )
                        }
                    },
                    dismissButton = {
                        androidx.compose.material.TextButton(
                                onClick = { showDeleteDialog = false }
                        ) {
                            androidx.compose.material.Text(
                                    text = context.getString(R.string.pspdf__cancel)
                            )
                        }
                    },
                    text = {
                        Text(
                                text = context.getString(R.string.pspdf__delete),
                                style = TextStyle(color = Color(theme.defaultTextColor))
                        )
                    }
            )
        }
    }
}
