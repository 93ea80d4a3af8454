package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pspdfkit.internal.annotations.calculateItemsBetweenHeaders
import com.pspdfkit.internal.views.outline.annotations.ListItem

/**
 * Updates the list of items between headers based on the value passed.
 *
 * @param itemsBetweenHeaders The list of items between headers to be updated.
 * @param listItems The list of all items.
 */
internal class ItemsBetweenHeadersUpdater(
    private val itemsBetweenHeaders: SnapshotStateList<ListItem>,
    private val listItems: List<ListItem>,
) : (Int) -> Unit {
    /**
     * The list is cleared and refilled rather than replaced, because callers hold this same state
     * list instance.
     */
    override fun invoke(distance: Int) {
        // Without this clear, items from the previous section would stay in the list next to the
        // new ones.
        itemsBetweenHeaders.clear()
        itemsBetweenHeaders.addAll(calculateItemsBetweenHeaders(distance, listItems))
    }
}
