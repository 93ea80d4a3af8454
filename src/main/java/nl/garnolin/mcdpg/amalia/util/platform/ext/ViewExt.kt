package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.view.View
import android.view.ViewGroup

/**
 * Invoke [update] to get the new [ViewGroup.LayoutParams] to use.
 */
fun View.updateLayoutParams(update: ViewGroup.LayoutParams.() -> ViewGroup.LayoutParams) {
    // Throws NullPointerException when the view has no layout params yet, for example before it is
    // added to a parent.
    layoutParams = layoutParams!!.update()
}
