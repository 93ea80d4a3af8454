/*
 * Checks that when the subclass's blur throws, transform still hands back a bitmap that has not
 * been recycled, so the image loader gets a usable result.
 */
package mobi.zennotix.pellatix.common.utils

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older news app's Picasso blur, shrinking the image before the subclass blurs it. */
@RunWith(RobolectricTestRunner::class)
class AbstractBlurTransformationTest {

    @Test
    fun aBlurThatFailsHandsPicassoTheSourceStillUsable() {
        // Radius 10, and the anonymous subclass throws from its blur so that only the failure path
        // of transform runs.
        val failing = object : AbstractBlurTransformation(ApplicationProvider.getApplicationContext<Context>(), 10) {
            override fun getBlurredBitmap(context: Context, source: Bitmap, radius: Int): Bitmap =
                throw IllegalStateException("no blur here")
        }

        val result = failing.transform(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888))

        assertFalse(result.isRecycled)
    }
}
