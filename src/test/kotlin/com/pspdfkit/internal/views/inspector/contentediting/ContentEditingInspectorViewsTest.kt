/*
 * Builds the line spacing picker of the content editing inspector and checks it through the
 * Spinner inside it: which entries it offers, which one it selects and what reaches the formatter.
 * RecordingFormatter keeps every line spacing passed to it, and findSpinner locates the picker
 * within the created view.
 */
package com.pspdfkit.internal.views.inspector.contentediting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import com.pspdfkit.internal.views.contentediting.ContentEditingFormatter
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.special_mode.controller.ContentEditingController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentEditingInspectorViewsTest {
    private class RecordingFormatter : ContentEditingFormatter {
        val lineSpacings = mutableListOf<Float>()
        override val availableFontSizes = listOf(12, 14)
        override var faceName = ""
        override var fontSize = 12
        override var fontColor = 0
        override fun setLineSpacing(lineSpacing: Float) {
            lineSpacings += lineSpacing
        }
    }

    /**
     * Searches depth first: a ViewGroup's children are searched in order, and the first Spinner
     * found wins. The result is null when there is none.
     */
    private fun findSpinner(view: View): Spinner? = when (view) {
        is Spinner -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findSpinner(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aLineSpacingOutsideTheOfferedOnesIsShownFirstAndAPickIsApplied() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val pdfFragment = PdfFragment()
        // The PdfFragment is added without a container, only so the controller has a fragment to
        // hand out.
        activity.get().supportFragmentManager.beginTransaction().add(pdfFragment, null).commitNow()
        val formatter = RecordingFormatter()

        val views = ContentEditingInspectorViews(object : ContentEditingController {
            override val fragment = pdfFragment
        })
        val spinner = findSpinner(views.createLineSpacingView(formatter, 1.3f))!!
        // 1.3 is none of the offered 1, 1.15, 1.5 and 2, so it is put in front of them and shown as chosen.
        assertEquals(listOf("1.3", "1.0", "1.15", "1.5", "2.0"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
        assertEquals("1.3", spinner.selectedItem)

        // Index 4 is "2.0". Idling the main looper runs the selection callback queued there, and
        // the recorded list shows that only this pick, not the initial 1.3, reached
        // setLineSpacing.
        spinner.setSelection(4)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2f), formatter.lineSpacings)

        activity.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
