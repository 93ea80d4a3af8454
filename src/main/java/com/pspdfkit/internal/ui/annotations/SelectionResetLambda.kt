package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pspdfkit.internal.ui.composables.SlideState
import com.pspdfkit.internal.views.outline.annotations.AnnotationListItem
import kotlinx.coroutines.CoroutineScope

internal class SelectionResetLambda(
    private val onSelect: Function3<AnnotationListItem, AnnotationListItem, Int, Unit>,
    private val items: List<AnnotationListItem>,
    private val slideStates: SnapshotStateMap<AnnotationListItem, SlideState>,
    private val offset: MutableFloatState,
    private val selectedIndex: MutableIntState,
    private val count: MutableIntState,
    private val isOpen: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Needs selectedIndex and count to be valid indexes into items; -1 or an out-of-range value
     * throws before anything is reset.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A negative offset is passed as -1, zero or more as 1, so a drag of exactly 0 counts as
        // positive.
        onSelect(
            items[selectedIndex.intValue],
            items[count.intValue],
            if (offset.floatValue < 0.0f) {
                -1
            } else {
                1
            }
        )
        // Every item's slide state goes back to NONE, even items never dragged, so no row stays
        // slid once the move is done.
        slideStates.putAll(
            items.associateWith { SlideState.NONE }
        )
        // Clearing the index after the callback marks that nothing is selected; the callback still
        // receives the old item.
        selectedIndex.intValue = -1
        isOpen.value = false
    }
}
