package nl.garnolin.mcdpg.amalia.common.view.recycler.layoutmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * Gives a sticky layout manager the adapter data, in which the [StickyHeader] items are the
 * headers.
 */
fun interface StickyHeaderHandler {
    fun getAdapterData(): List<*>

    /**
     * Keeps the attached header of the topmost section at the top edge, until the next header
     * pushes it up.
     */
    fun pinHeader(layoutManager: RecyclerView.LayoutManager) {
        val data = getAdapterData()
        val headers = (0 until layoutManager.childCount)
            .mapNotNull { layoutManager.getChildAt(it) }
            .onEach { it.translationY = 0f }
            .filter { data.getOrNull(layoutManager.getPosition(it)) is StickyHeader }
            .sortedBy { layoutManager.getPosition(it) }
        val header = headers.lastOrNull { layoutManager.getDecoratedTop(it) <= 0 } ?: return
        val next = headers.firstOrNull { layoutManager.getPosition(it) > layoutManager.getPosition(header) }
        val top = next?.let { minOf(0, layoutManager.getDecoratedTop(it) - header.height) } ?: 0
        header.translationY = (top - layoutManager.getDecoratedTop(header)).toFloat()
        header.bringToFront()
    }
}
