package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Expand the bottom sheet so it takes the full screen and can't be collapsed.
 */
fun BottomSheetDialog.setFullscreen() {
    // Throws if the dialog content has not been set up yet.
    val bottomSheetView: View = getBottomSheetView()
    // MATCH_PARENT makes the expanded sheet cover the full parent height instead of wrapping its
    // content.
    bottomSheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheetView)
    // Peek height equal to the full screen height means even a peeking sheet fills the screen.
    bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    // Skipping the collapsed state means a downward drag hides the sheet instead of stopping
    // halfway.
    bottomSheetBehavior.skipCollapsed = true
}

/**
 * Expand the bottom sheet.
 */
fun BottomSheetDialog.setExpandedState() {
    val bottomSheetView: View = getBottomSheetView()
    val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheetView)
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
}

/**
 * Changes whether this BottomSheet can be dragged by the user.
 */
fun BottomSheetDialog.setDraggable(enable: Boolean) {
    val bottomSheetView: View = getBottomSheetView()
    val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheetView)
    bottomSheetBehavior.isDraggable = enable
}

/**
 * Get the bottom sheet view handle, used to control the behaviour of the bottom sheet.
 * Make sure it's initialised first before you call it.
 */
fun BottomSheetDialog.getBottomSheetView(): View =
    findViewById<View>(R.id.design_bottom_sheet)
        ?: throw IllegalArgumentException("Expects missing @id/design_bottom_sheet in design_bottom_sheet_dialog.xml in material lib.")
