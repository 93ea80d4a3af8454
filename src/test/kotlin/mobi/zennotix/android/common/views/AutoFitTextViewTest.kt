/*
 * Checks that the text view shrinks its text when measured too narrow and returns to its starting
 * size for text that fits.
 */
package mobi.zennotix.android.common.views

import android.content.Context
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The older news app's single line text view that shrinks its text to fit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoFitTextViewTest {

    @Test
    fun aTextMeasuredAtZeroWidthShrinksToAFloorAndAShorterTextStartsAgainFromTheOriginalSize() {
        val view = AutoFitTextView(ApplicationProvider.getApplicationContext<Context>())
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This is read before any measuring, so it is the size the view starts with.
        val originalSize = view.textSize
        view.text = "Een lange kop die niet past"

        // With a width of exactly 0 no size fits, and the assertion shows the text stops at 1 px.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(1f, view.textSize, 0f)
        view.text = "Kop"
        // 2000 px is wide enough for the short text, and the size comes back to the original
        // rather than to the shrunken 1 px.
        view.measure(MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        assertEquals(originalSize, view.textSize, 0f)
    }
}
