package com.pspdfkit.internal.views.page

import android.graphics.PointF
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
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.PdfFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val sdkContext = ApplicationContextProvider::class.java.getDeclaredField("applicationContext").apply { isAccessible = true }
    private val previousContext = sdkContext.get(null)

    @After
    fun closeScreen() {
        screen.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        sdkContext.set(null, previousContext)
    }

    @Test
    fun theDocumentViewShowsEachPageInThePageViewAndATapReachesTheListenerInPagePoints() {
        val activity = screen.get()
        // As the app's host does (StandInApplication): the PDF SDK reads documents with the application context.
        ApplicationContextProvider.setApplicationContext(activity.application)
        // A portrait page and a landscape one.
        val pdf = File(activity.cacheDir, "pages.pdf").apply {
            writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n" +
                "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 600 800] >> endobj\n" +
                "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 800 400] >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n")
        }
        val fragment = PdfFragment.newInstance(Uri.fromFile(pdf), PdfConfiguration.Builder().build())
        val clicks = mutableListOf<Pair<Int, PointF>>()
        fragment.addDocumentListener(object : DocumentListener {
            override fun onPageClick(document: PdfDocument, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?, clickedAnnotation: Annotation?): Boolean {
                clicks += pageIndex to pagePosition!!
                return true
            }
        })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fun shownPage(): PageView? = (((fragment.view as? ViewGroup)?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? PageView
        fun awaitRendered(): PageView {
            repeat(200) {
                if (shownPage()?.hasRenderedLowRes() == true) return shownPage()!!
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            throw AssertionError("the page was not rendered")
        }

        val first = awaitRendered()
        assertEquals(0, first.parentView.state.pageIndex)
        // Scaled to the width: the page view has the page's proportions.
        assertEquals(first.width * 800f / 600, first.height.toFloat(), 1f)
        tap(first, first.width / 2f, first.height / 4f)
        assertEquals(0, clicks.single().first)
        assertEquals(300f, clicks.single().second.x, 1f)
        assertEquals(600f, clicks.single().second.y, 1f)

        fragment.setPageIndex(1)
        val second = awaitRendered()
        assertEquals(1, second.parentView.state.pageIndex)
        assertEquals(second.width * 400f / 800, second.height.toFloat(), 1f)
        // A tap below the page's bottom edge is no page click.
        tap(second, second.width / 2f, second.height + 10f)
        assertEquals(1, clicks.size)
        assertTrue(second.hasRenderedLowRes())
    }

    private fun tap(view: PageView, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
