package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pspdfkit.internal.ui.composables.SlideState
import com.pspdfkit.internal.views.outline.annotations.AnnotationListItem
import kotlinx.coroutines.CoroutineScope

internal class SelectionEdgeLambda(
    private val onSelect: Function3<AnnotationListItem, AnnotationListItem, Int, Unit>,
    private val items: List<AnnotationListItem>,
    private val selectedItems: SnapshotStateList<AnnotationListItem>,
    private val slideStates: SnapshotStateMap<AnnotationListItem, SlideState>,
    private val offset: MutableFloatState,
    private val selectedIndex: MutableIntState,
    private val isOpen: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * selectedItems must be non-empty and its chosen end must be in items, or first/last throws or
     * indexOf gives -1 and the lookup fails.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A negative offset targets the first selected item, zero or more the last; the third
        // argument is always 0 here.
        onSelect(
            items[selectedIndex.intValue],
            items[items.indexOf(if (offset.floatValue < 0.0f) {
                selectedItems.first()
            } else {
                selectedItems.last()
            })],
            0
        )
        // Every row returns to SlideState.NONE after the move, whatever its earlier state.
        slideStates.putAll(
            items.associateWith { SlideState.NONE }
        )
        // Closed before the index is cleared; the reset variant uses the opposite order.
        isOpen.value = false
        selectedIndex.intValue = -1
    }
}
