/*
 * A grid layout manager that repins the sticky header after every layout pass and every vertical
 * scroll, so the header tracks the newly placed children.
 */
package nl.garnolin.mcdpg.amalia.common.view.recycler.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical grid of [spanCount] columns whose [StickyHeader] items stick to the top.
 */
class StickyGridLayoutManager(
    context: Context,
    spanCount: Int,
    private val headerHandler: StickyHeaderHandler,
) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Runs after super so the children already sit at their final places.
        headerHandler.pinHeader(this)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        // Pinning only moves views by translation, so the scroll amount from super is returned
        // unchanged.
        headerHandler.pinHeader(this)
        return scrolled
    }
}
