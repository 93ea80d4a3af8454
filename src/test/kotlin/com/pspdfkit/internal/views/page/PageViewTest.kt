/*
 * Drives a real PdfFragment over small PDF files made by writePdf and checks the page views it
 * creates: their size against the page's proportions, how taps, swipes and double taps turn into
 * page clicks, page changes and zoom, and how a failing drawable provider is passed over. Each
 * test attaches the fragment to the activity in screen, then waits in awaitRendered until a page
 * view has drawn its low resolution image. closeScreen tears the activity down and puts back the
 * SDK's application context that writePdf replaces.
 */
package com.pspdfkit.internal.views.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.utilities.ApplicationContextProvider
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.drawable.PdfDrawable
import com.pspdfkit.ui.drawable.PdfDrawableProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PageViewTest {
    /**
     * A new activity is built for each test, since JUnit creates one instance of the class per
     * test method.
     */
    private val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    /**
     * The SDK keeps its application context in a private static field. It is read by reflection
     * here so the value from before the test can be restored afterwards.
     */
    private val sdkContext = ApplicationContextProvider::class.java.getDeclaredField("applicationContext").apply { isAccessible = true }
    private val previousContext = sdkContext.get(null)

    @After
    fun closeScreen() {
        screen.destroy()
        // Idling after destroy lets callbacks posted during teardown run before the next test.
        shadowOf(Looper.getMainLooper()).idle()
        sdkContext.set(null, previousContext)
    }

    @Test
    fun theDocumentViewShowsEachPageInThePageViewAndATapReachesTheListenerInPagePoints() {
        val activity = screen.get()
        // A portrait page and a landscape one.
        val fragment = PdfFragment.newInstance(Uri.fromFile(writePdf("600 800", "800 400")), PdfConfiguration.Builder().build())
        val clicks = mutableListOf<Pair<Int, PointF>>()
        fragment.addDocumentListener(object : DocumentListener {
            override fun onPageClick(document: PdfDocument, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?, clickedAnnotation: Annotation?): Boolean {
                clicks += pageIndex to pagePosition!!
                return true
            }
        })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val first = awaitRendered(fragment, 0)
        assertEquals(0, first.parentView.state.pageIndex)
        // Scaled to the width: the page view has the page's proportions.
        assertEquals(first.width * 800f / 600, first.height.toFloat(), 1f)
        // Worked example: the tap is at half the width and a quarter of the height from the top.
        // Half of 600 points is 300. Page y counts up from the bottom, so a quarter down from 800
        // is 800 - 200 = 600.
        tap(first, first.width / 2f, first.height / 4f)
        assertEquals(0, clicks.single().first)
        assertEquals(300f, clicks.single().second.x, 1f)
        assertEquals(600f, clicks.single().second.y, 1f)

        fragment.setPageIndex(1)
        val second = awaitRendered(fragment, 1)
        assertEquals(1, second.parentView.state.pageIndex)
        // A page of 800 by 400 points is half as tall as it is wide.
        assertEquals(second.width * 400f / 800, second.height.toFloat(), 1f)
        // A tap below the page's bottom edge is no page click.
        tap(second, second.width / 2f, second.height + 10f)
        assertEquals(1, clicks.size)
        assertTrue(second.hasRenderedLowRes())
    }

    @Test
    fun aSwipeTurnsThePageAndADoubleTapZoomsItUntilZoomToFitsThePageAgain() {
        val activity = screen.get()
        val fragment = PdfFragment.newInstance(Uri.fromFile(writePdf("600 800", "600 800", "600 800")), PdfConfiguration.Builder().build())
        val pages = mutableListOf<Int>()
        val zooms = mutableListOf<Float>()
        fragment.addDocumentListener(object : DocumentListener {
            override fun onPageChanged(document: PdfDocument, pageIndex: Int) { pages += pageIndex }
            override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) { zooms += scaleFactor }
        })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        awaitRendered(fragment, 0)
        val documentView = documentView(fragment)
        val (width, height) = documentView.width.toFloat() to documentView.height.toFloat()

        // A quick drag from right to left, a frame apart, brings the next page into the view.
        val start = SystemClock.uptimeMillis()
        // Five events 16 ms apart, at 0.8, 0.65, 0.5, 0.35 and 0.2 of the width, move the pointer
        // 60% of the view to the left in 64 ms.
        for ((step, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            if (step > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            documentView.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, width * (0.8f - step * 0.15f), height / 2, 0))
        }
        // One second of looper time lets any scrolling the swipe started run to its end before
        // pages is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(1), pages)
        assertEquals(1, fragment.pageIndex)
        val second = awaitRendered(fragment, 1).parentView
        // The second page's holder is centred horizontally in the visible area: its left edge is
        // the scroll offset plus half of the width it leaves free.
        assertEquals(documentView.scrollX + (width - second.width) / 2, second.left.toFloat(), 1f)

        // A double tap zooms the page in, and the listener hears of it.
        val tap = SystemClock.uptimeMillis()
        // The events are down, up, down, up at 0, 50, 150 and 200 ms after tap, all in the view's
        // centre.
        for ((down, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)) {
            documentView.dispatchTouchEvent(MotionEvent.obtain(tap, tap + down, action, width / 2, height / 2, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2.5f, fragment.getZoomScale(1), 0.01f)
        assertEquals(2.5f, zooms.last(), 0.01f)
        // The page holder grows with the zoom, to 2.5 times the view width within 2 px.
        assertEquals(width * 2.5f, second.width.toFloat(), 2f)

        // Zooming to the whole page (as the app does to zoom out) fits it to the view again.
        fragment.zoomTo(RectF(0f, 800f, 600f, 0f), 1, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, fragment.getZoomScale(1), 0.01f)
        assertEquals(1f, zooms.last(), 0.01f)
        // The zoom changes report no page change; the list still holds only the swipe's.
        assertEquals(listOf(1), pages)
    }

    @Test
    fun aDrawableProviderThatThrowsIsSkippedAndTheNextProvidersDrawablesAreShown() {
        val activity = screen.get()
        val fragment = PdfFragment.newInstance(Uri.fromFile(writePdf("600 800")), PdfConfiguration.Builder().build())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val page = awaitRendered(fragment, 0)
        val drawable = object : PdfDrawable() {
            override fun draw(canvas: Canvas) {}
            override fun setAlpha(alpha: Int) {}
            override fun setColorFilter(colorFilter: ColorFilter?) {}
            @Deprecated("Deprecated in Java")
            override fun getOpacity() = PixelFormat.TRANSLUCENT
        }
        val failing = object : PdfDrawableProvider() {
            override fun getDrawablesForPage(context: Context, document: PdfDocument, pageIndex: Int): List<PdfDrawable> =
                throw IllegalStateException("no drawables")
        }
        val working = object : PdfDrawableProvider() {
            override fun getDrawablesForPage(context: Context, document: PdfDocument, pageIndex: Int) = listOf(drawable)
        }

        // The failing provider comes first, so the working one's drawable only appears if the
        // exception does not stop the providers after it.
        page.setDrawableProviders(listOf(failing, working))
        // Polls for at most 100 rounds of a 20 ms sleep and a main looper idle, about two seconds,
        // until the drawable has a callback. Once it has one, the remaining rounds do nothing.
        repeat(100) {
            if (drawable.callback == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // The second provider's drawable reaches the page view, which draws it.
        assertSame(page, drawable.callback)
    }

    /** A PDF file with a page of each of [sizes] (width and height in points). */
    private fun writePdf(vararg sizes: String): File {
        val activity = screen.get()
        // As the app's host does (StandInApplication): the PDF SDK reads documents with the application context.
        ApplicationContextProvider.setApplicationContext(activity.application)
        // Objects 1 and 2 are the catalog and the page tree, so page objects are numbered from 3.
        // For example, writePdf("600 800", "800 400") gives objects 3 and 4, with Kids [3 0 R 4 0
        // R] and Count 2.
        val pages = sizes.indices.joinToString("") { "${it + 3} 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 ${sizes[it]}] >> endobj\n" }
        val kids = sizes.indices.joinToString(" ") { "${it + 3} 0 R" }
        // Every call writes the same pages.pdf in the cache directory, replacing the file from any
        // earlier call.
        return File(activity.cacheDir, "pages.pdf").apply {
            writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [$kids] /Count ${sizes.size} >> endobj\n" +
                pages + "trailer << /Root 1 0 R >>\n%%EOF\n")
        }
    }

    private fun documentView(fragment: PdfFragment): DocumentView = (fragment.view as ViewGroup).getChildAt(0) as DocumentView

    /**
     * Each round sleeps 20 ms of real time and then advances the main looper by 50 ms, for up to
     * 200 rounds. It returns the page's PageView, the first child of its holder, once that view
     * has rendered its low resolution image. Otherwise the test fails with an AssertionError
     * naming the page.
     */
    private fun awaitRendered(fragment: PdfFragment, pageIndex: Int): PageView {
        fun shown(): PageView? = documentView(fragment).getChildWithPageIndex(pageIndex)?.getChildAt(0) as? PageView
        repeat(200) {
            if (shown()?.hasRenderedLowRes() == true) return shown()!!
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("page $pageIndex was not rendered")
    }

    /**
     * Sends down and up 50 ms apart at the same point, then idles the main looper so the click
     * callback has run when the caller checks.
     */
    private fun tap(view: PageView, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
