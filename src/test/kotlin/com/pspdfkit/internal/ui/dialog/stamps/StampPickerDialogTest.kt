/*
 * Fills the activity-scoped StampPickerViewModel with two predefined stamps and shows
 * StampPickerDialog through its static show method. Compose content descriptions then confirm that
 * both stamps appear and that tapping one reports it to the listener with openCustomStampCreator
 * false. A second test drives StampPickerLayout directly: it switches to the custom stamp layout
 * and straight back, then expects the grid to be visible once the main looper has run the queued
 * work.
 */
package com.pspdfkit.internal.ui.dialog.stamps

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.pspdfkit.annotations.stamps.PredefinedStampType
import com.pspdfkit.annotations.stamps.StampPickerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The stamp picker, opened as the stamp tool opens it, lists the stamps of its view model and hands the tapped one on. */
@RunWith(RobolectricTestRunner::class)
class StampPickerDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun listsTheGivenStampsAndHandsThePickedOneOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val items = listOf(PredefinedStampType.APPROVED, PredefinedStampType.REJECTED)
            .map { StampPickerItem.fromPredefinedType(activity, it).build() }
        // The state is set in the activity's ViewModel store through the class's own factory,
        // before the dialog is shown, so the dialog finds the two items when it reads the view
        // model.
        ViewModelProvider(activity, StampPickerViewModel.getFactory())[StampPickerViewModel::class.java]
            .setState(StampData(items))
        val picked = mutableListOf<Pair<StampPickerItem, Boolean>>()

        val dialog = StampPickerDialog.show(activity.supportFragmentManager, object : StampPickerDialog.StampPickerListener {
            override fun onStampSelected(stampType: StampPickerItem, openCustomStampCreator: Boolean) {
                picked += stampType to openCustomStampCreator
            }
        })
        // Lets the fragment transaction and the first composition run before the Compose queries
        // look for nodes.
        shadowOf(Looper.getMainLooper()).idle()

        compose.onNodeWithContentDescription("Approved").assertExists()
        compose.onNodeWithContentDescription("Rejected").performClick()
        assertEquals(listOf(items[1] to false), picked)

        // Dismissing the dialog and idling the looper end it inside this test, so its composition
        // does not outlive the test.
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun goingBackWhileTheGridStillSlidesOutShowsTheGridAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = StampPickerLayout(activity, false, null)

        layout.showCustomStampLayout()
        // Called right after the custom layout was requested, while that switch is still pending.
        // The test expects this later call to decide what is shown.
        layout.showStampGridLayout()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(layout.isCustomStampVisible())
    }
}
