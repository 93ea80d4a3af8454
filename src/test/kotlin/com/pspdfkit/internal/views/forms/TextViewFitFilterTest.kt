/*
 * Checks that the fit filter of a multiline form field accepts a new line when the text fits at
 * the field's fitted size rather than at its displayed one. The field is measured and laid out
 * first so the filter has a size to fit against.
 */
package com.pspdfkit.internal.views.forms

import android.text.SpannedString
import android.util.TypedValue
import android.view.View.MeasureSpec
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextViewFitFilterTest {

    @Test
    fun aMultilineFieldMeasuresTheInsertionAtItsFittedTextSize() {
        // The field shows 40px text but fits its text at 10px: five short lines fit its 200px at 10px.
        val field = object : FormTextView(RuntimeEnvironment.getApplication()) {
            override fun calculateTextSize(text: String) = 10f
        }
        field.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
        field.maxLines = 10
        field.setPadding(0, 0, 0, 0)
        field.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))
        field.layout(0, 0, 400, 200)

        val dest = SpannedString("one\ntwo\nthree\nfour")
        // Inserting "\nfive" at the end gives five lines. Null is the input filter's answer for
        // keeping the insertion as typed.
        assertNull(TextViewFitFilter(field).filter("\nfive", 0, 5, dest, dest.length, dest.length))
    }
}
