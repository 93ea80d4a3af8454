package nl.garnolin.mcdpg.amalia.common.view.recycler

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * Finds the positions of the items a RecyclerView shows; reads its current layout manager.
 */
class RecyclerViewPositionHelper private constructor(private val recyclerView: RecyclerView) {

    /**
     * The adapter position of the last item that is at least partly visible, or
     * [RecyclerView.NO_POSITION].
     */
    fun findLastVisibleItemPosition(): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val bounds = Rect()
        for (index in layoutManager.childCount - 1 downTo 0) {
            val child = layoutManager.getChildAt(index) ?: continue
            if (child.getLocalVisibleRect(bounds)) return layoutManager.getPosition(child)
        }
        return RecyclerView.NO_POSITION
    }

    companion object {
        fun createHelper(recyclerView: RecyclerView) = RecyclerViewPositionHelper(recyclerView)
    }
}
