package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.view.View
import android.view.ViewGroup

/**
 * Force recalculation of the measured and layout dimensions of the children at runtime based on the measured size of this view group.
 */
fun ViewGroup.forceLayoutChildren() {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        // Each child gets exactly the parent's measured size, whatever its own layout params say.
        forceLayout(child, this)
    }
}

/**
 * Force recalculation of the measured and layout dimensions of the child based on the measured size of the parent.
 */
fun View.forceLayoutChildren() {
    // A detached view, or one whose parent is not a ViewGroup, is left unchanged.
    forceLayout(this, (parent as? ViewGroup) ?: return)
}

private fun forceLayout(view: View, parent: ViewGroup) {
    view.measure(
        View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY)
    )
    // The view is positioned at the parent's top-left origin, so any margins or previous offsets
    // are ignored.
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}
