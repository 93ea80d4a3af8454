/*
 * Runs the whole PdfView composable in a Robolectric FragmentActivity against a three-page PDF
 * written to the cache directory. It checks, end to end, four things: the library's fragments
 * receive the configuration from PdfViewerModule's default provider; setting isOverviewVisible
 * shows the thumbnail grid; tapping a thumbnail jumps to that page and hides the grid; and
 * pinching below a 0.9 scale brings the grid back. PdfView's view model comes from a hand-built
 * ViewModelStore provided through LocalViewModelStoreOwner. The overview flag is Compose state
 * that changes only through OverviewVisible events.
 */
package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.pspdfkit.R
import com.pspdfkit.configuration.activity.ThumbnailBarMode
import com.pspdfkit.configuration.activity.UserInterfaceViewMode
import com.pspdfkit.configuration.page.PageFitMode
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.internal.utilities.ApplicationContextProvider
import com.pspdfkit.ui.PdfUiFragment
import java.io.File
import java.time.Duration
import nl.pellatix.edition.feature.component.pdfviewer.di.PdfViewerModule
import nl.pellatix.edition.feature.component.pdfviewer.domain.PdfActivityConfigurationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PdfViewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePaperOpensWithTheAppsConfigurationATapInTheOverviewGoesToThatPageAndAPinchOutShowsItAgain() {
        // The library keeps its application context in a static field. Grabbing it by reflection
        // lets the test put back the previous value at the end, so later tests are unaffected.
        val context = ApplicationContextProvider::class.java.getDeclaredField("applicationContext").apply { isAccessible = true }
        val previousContext = context.get(null)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        // As the app's host does (StandInApplication): the PDF SDK reads documents with the application context.
        ApplicationContextProvider.setApplicationContext(activity.application)
        // Objects 3 to 5 are the page dictionaries that the Pages node lists as its three Kids
        // with Count 3. This matches the three thumbnails expected later.
        val pages = (3..5).joinToString("") { "$it 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n" }
        val pdf = File(activity.cacheDir, "paper.pdf").apply {
            writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 >> endobj\n${pages}trailer << /Root 1 0 R >>\n%%EOF\n")
        }
        // The view model that Hilt gives PdfView's hiltViewModel() in the app, over the default configuration provider.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // The instance is stored under the default key for PdfViewModel, so any lookup of that
        // class in this store returns it rather than building a new one.
        ViewModelProvider(owner.viewModelStore, viewModelFactory {
            initializer { PdfViewModel(PdfActivityConfigurationProvider(PdfViewerModule.provideDefaultConfigProvider())) }
        })[PdfViewModel::class.java]
        val events = mutableListOf<PdfViewEvent>()
        // Starts hidden. Only the event callback below flips it, apart from the direct assignment
        // later in the test.
        var overviewVisible by mutableStateOf(false)

        // As ClassicPaperScreen shows it: the overview follows the OverviewVisible events (through the toolbar button).
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                // Every event is recorded, and OverviewVisible events are also mirrored into the
                // flag, closing the loop between the grid and isOverviewVisible.
                PdfView(pdfUri = Uri.fromFile(pdf), surfaceColor = Color.White, isOverviewVisible = overviewVisible, onPdfViewEvent = {
                    events += it
                    if (it is PdfViewEvent.OverviewVisible) overviewVisible = it.isVisible
                })
            }
        }
        // The document loads off the main thread; the main looper's clock moves on until it is shown.
        repeat(100) { if (PdfViewEvent.Load !in events) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        // Lets composition settle after the load before the fragments are looked up.
        compose.waitForIdle()
        // The library places its UI fragment in this container id inside the composable.
        val ui = activity.supportFragmentManager.findFragmentById(R.id.pspdf__compose_fragment_container) as PdfUiFragment
        val configuration = ui.pdfFragment!!.configuration
        // The expected values are fit-to-screen, automatic layout, and no loading progress
        // drawable.
        assertEquals(listOf(PageFitMode.FIT_TO_SCREEN, PageLayoutMode.AUTO, null),
            listOf(configuration.fitMode, configuration.layoutMode, configuration.loadingProgressDrawable))
        assertEquals(listOf(ThumbnailBarMode.THUMBNAIL_BAR_MODE_SCROLLABLE, UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_MANUAL),
            listOf(ui.configuration.thumbnailBarMode, ui.configuration.userInterfaceViewMode))

        // Assigning the state recomposes PdfView with isOverviewVisible set to true.
        overviewVisible = true
        compose.waitForIdle()
        // The grid's first child holds one thumbnail view per page.
        val grid = ui.getPSPDFKitViews().thumbnailGridView!!
        val thumbnails = grid.getChildAt(0) as ViewGroup
        // The grid is shown with three thumbnails, one per page, and the last event reports it as
        // visible.
        assertEquals(listOf(true, 3, PdfViewEvent.OverviewVisible(true)), listOf(grid.isDisplayed, thumbnails.childCount, events.last()))

        // The third thumbnail stands for page index 2, since indexes start at 0.
        thumbnails.getChildAt(2).performClick()
        compose.waitForIdle()
        assertEquals(listOf(2, false, PdfViewEvent.OverviewVisible(false)), listOf(ui.pageIndex, grid.isDisplayed, events.last()))
        // The flag is false only because the OverviewVisible(false) event passed through the
        // callback.
        assertFalse(overviewVisible)

        // Pinching the page out past 90 % (the configuration lets it bounce) shows the overview; the page springs back.
        val documentView = (ui.pdfFragment!!.view as ViewGroup).getChildAt(0)
        // The fingers start 300 px apart (150 each side of the middle) and end 200 px apart, about
        // two thirds of the starting span. That is the scale that should fall below 0.9.
        pinch(documentView, from = 150f, to = 100f)
        // One simulated second gives the bounce-back animation time to return the page to its
        // normal scale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.waitForIdle()
        val zooms = events.filterIsInstance<PdfViewEvent.Zoom>()
        // At least one reported scale dropped below 0.9, the point at which the overview opens.
        assertTrue(zooms.any { it.scaleFactor < 0.9f })
        assertTrue(grid.isDisplayed && overviewVisible)
        // The last zoom is back at 1, within 0.01, which shows the page sprang back after the
        // pinch.
        assertEquals(1f, zooms.last().scaleFactor, 0.01f)

        // The screen goes before the next test: nothing of its composition or document view may run on in that one.
        screen.destroy()
        // Runs the callbacks that destroying the activity has posted, so none of them fire during
        // a later test.
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing the store calls the view model's onCleared.
        owner.viewModelStore.clear()
        // Restores the library's static context that was saved at the start.
        context.set(null, previousContext)
    }

    /** Two fingers on either side of the view's middle, [from] and then [to] pixels from it, a frame apart. */
    private fun pinch(view: View, from: Float, to: Float) {
        // The middle of the view, which the two fingers straddle horizontally.
        val (x, y) = view.width / 2f to view.height / 2f
        // Two finger pointers with ids 0 and 1.
        val fingers = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        // All events of the gesture share this down time, as the events of one touch sequence do.
        val down = SystemClock.uptimeMillis()
        // Places finger 0 at x minus half and finger 1 at x plus half. When count is 1, only
        // finger 0 is sent.
        fun send(action: Int, count: Int, half: Float) {
            val points = arrayOf(MotionEvent.PointerCoords().apply { this.x = x - half; this.y = y }, MotionEvent.PointerCoords().apply { this.x = x + half; this.y = y })
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, fingers, points, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
        }
        // Marks pointer index 1 in the action bits, so the pointer-down and pointer-up events
        // refer to the second finger.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        send(MotionEvent.ACTION_DOWN, 1, from)
        send(MotionEvent.ACTION_POINTER_DOWN or second, 2, from)
        // Five moves, one frame (16 ms) apart, with the half-distance running 140, 130, 120, 110,
        // 100 for from 150 and to 100.
        for (step in 1..5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            send(MotionEvent.ACTION_MOVE, 2, from + (to - from) * step / 5)
        }
        // The second finger lifts first, then the first finger ends the gesture.
        send(MotionEvent.ACTION_POINTER_UP or second, 2, to)
        send(MotionEvent.ACTION_UP, 1, to)
    }
}
