package com.pspdfkit.internal.utilities

import android.view.View

/**
 * Extension function to set the visibility of a View instance.
 * This can be used directly on a view instance like [view.setVisible(true)].
 * The view will be set to either visible or gone.
 *
 * @param isVisible The visibility state of the View. If true, the view will be set to Visible. If false, the view will be set to Gone.
 */
public fun View.setVisible(isVisible: Boolean) {
    // GONE, unlike INVISIBLE, frees the view's layout space.
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
