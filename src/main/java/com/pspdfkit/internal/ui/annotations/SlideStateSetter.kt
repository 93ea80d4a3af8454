package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pspdfkit.internal.ui.composables.SlideState
import com.pspdfkit.internal.views.outline.annotations.ListItem

/**
 * A function that sets the slide state of an item.
 *
 * @param slideStates The map of slide states of items.
 */
internal class SlideStateSetter(private val slideStates: SnapshotStateMap<ListItem, SlideState>) : (ListItem, SlideState) -> Unit {
    /**
     * Writing to the snapshot map triggers recomposition of the items that read this slide state.
     */
    override fun invoke(item: ListItem, slideState: SlideState) {
        slideStates[item] = slideState
    }
}
