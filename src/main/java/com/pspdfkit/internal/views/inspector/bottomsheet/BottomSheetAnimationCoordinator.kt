package com.pspdfkit.internal.views.inspector.bottomsheet

import android.view.animation.DecelerateInterpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Helper class that manages animations of the parent bottom sheet.
 */
internal class BottomSheetAnimationCoordinator(
    /** The bottom sheet layout to be animated. */
    private val parent: BottomSheetLayout<*>
) {
    companion object {
        /** Time in ms of the bottom sheet show/hide animation. */
        private const val BOTTOM_SHEET_SHOW_HIDE_ANIMATION_DURATION_MS = 150
    }

    fun animateShow() {
        // Any running show, hide or height animation is dropped first so its end action cannot
        // fire after this one starts.
        cancel()
        parent.animate()
            .setInterpolator(FastOutLinearInInterpolator())
            .duration = BOTTOM_SHEET_SHOW_HIDE_ANIMATION_DURATION_MS.toLong()

        // Animate from the last view bound to the regular position of the view.
        parent.translationY = parent.height.toFloat()
        // The sheet starts one full height below its resting place, so this call needs a measured
        // height; show defers it to pre-draw for that reason.
        parent.animate().translationY(0f)
        // The end action runs only when the slide finishes; a later cancel leaves onShow uncalled.
        parent.animate().withEndAction { parent.onShow() }
    }

    fun animateHide() {
        cancel()
        parent.animate()
            .setInterpolator(FastOutSlowInInterpolator())
            .duration = BOTTOM_SHEET_SHOW_HIDE_ANIMATION_DURATION_MS.toLong()

        // Animate from the regular position of the view to the last view bound.
        parent.animate().translationY(parent.height.toFloat())
        // The sheet stays laid out at its offset; onHide then sets it to GONE and notifies the
        // listener.
        parent.animate().withEndAction { parent.onHide() }
    }

    fun cancel() {
        parent.animate().cancel()
    }

    fun animateLayoutHeightChange(originalHeight: Int, targetHeight: Int) {
        if (targetHeight > originalHeight) {
            cancel()
            // Growing: the sheet is already measured at the larger height, so it starts pushed
            // down by the difference and slides up; 300 to 400 starts at translationY 100.
            parent.translationY = (targetHeight - originalHeight).toFloat()
            parent.animate().setInterpolator(DecelerateInterpolator()).translationY(0f)
        } else if (originalHeight > targetHeight) {
            cancel()
            parent.translationY = 0F
            // Shrinking: the sheet keeps its old height while sliding down by the difference, and
            // only at the end takes the smaller measured height with translation reset, so no gap
            // shows above it.
            parent.animate().setInterpolator(DecelerateInterpolator()).translationY((originalHeight - targetHeight).toFloat()).withEndAction {
                parent.setMeasuredHeight(targetHeight)
                parent.translationY = 0F
            }
        }
    }
}
